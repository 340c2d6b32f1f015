package com.garrilio.lib.form;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrilio.lib.runtime.CommandHandler;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The stack of open forms. Each form is built anew from its definition in the data file when it
 * opens; nodes of a custom type come from the command handler's createNode, and the handler's
 * onAttach runs before the nodes' onInit. A form that closes fires flag 4.
 */
public class FormManager {
	/** The game's command handler: it creates custom nodes and receives the tapped nodes' codes. */
	public static CommandHandler handler;
	private static final HashMap<String, JSONObject> forms = new HashMap<String, JSONObject>();
	private static final ArrayList<Form> open = new ArrayList<Form>();

	/** Reads the form definitions of the parsed data file. */
	public static void load(JSONObject data) {
		forms.clear();
		for (Object o : data.getJSONArray("forms")) {
			// A name that repeats keeps the last definition.
			forms.put(((JSONObject) o).getString("name"), (JSONObject) o);
		}
	}

	/** Opens a form over the open ones; type names the class of its root, null for the data's. */
	public static Form show(String type, String formName, Object... args) {
		JSONObject def = forms.get(formName);
		if (def == null) {
			throw new IllegalArgumentException("no form " + formName);
		}
		String rootType = type != null ? type : def.getString("type");
		// With no type at all, or a created node that is not a Form, the root is a plain Form.
		Node created = rootType == null ? null : handler.createNode(null, rootType);
		Form form = created instanceof Form ? (Form) created : new Form(null);
		// Set before apply, which gives this id to every node of the form.
		form.formId = def.getIntValue("id");
		apply(form, def, form.formId);
		// Added before onAttach and initAll, so the new form is already currentForm while they
		// run.
		open.add(form);
		handler.onAttach(form);
		form.initAll();
		return form;
	}

	/** Closes every open form, then opens this one. */
	public static Form switchForm(String type, String formName, boolean keep, Object... args) {
		// Closes from the top down, and each closed form fires 4.
		while (!open.isEmpty()) {
			close(open.get(open.size() - 1));
		}
		return show(type, formName, args);
	}

	/** Closes the topmost open form with that id. */
	public static void closeForm(int formId) {
		// Searches from the top. An id with no open form does nothing.
		for (int i = open.size() - 1; i >= 0; i--) {
			if (open.get(i).formId == formId) {
				close(open.get(i));
				return;
			}
		}
	}

	private static void close(Form form) {
		// Removed before firing, so flag 4 handlers already see the form closed.
		open.remove(form);
		form.fire(4);
	}

	/** The topmost open form, or null. */
	public static Form currentForm() {
		return open.isEmpty() ? null : open.get(open.size() - 1);
	}

	/** The open forms, bottom first. */
	public static Form[] openForms() {
		return open.toArray(new Form[0]);
	}

	/** The back key goes to the top form; a form that does not take it closes, unless it is the last. */
	public static void back() {
		Form top = currentForm();
		// The last open form is never closed by back.
		if (top != null && !top.onBack() && open.size() > 1) {
			close(top);
		}
	}

	private static void apply(Node node, JSONObject def, int formId) {
		node.name = def.getString("name");
		node.formId = formId;
		node.setPosition(def.getFloatValue("x"), def.getFloatValue("y"));
		// A missing w or h keeps the node's current size.
		node.setSize(def.containsKey("w") ? def.getIntValue("w") : node.width, def.containsKey("h") ? def.getIntValue("h") : node.height);
		// Visible unless the data says false. A missing key counts as visible.
		node.visible = !Boolean.FALSE.equals(def.getBoolean("visible"));
		if (def.containsKey("code")) {
			node.code = def.getByteValue("code");
			// args are read only along with code. Otherwise the node keeps its own.
			node.args = def.containsKey("args") ? def.getObject("args", String[].class) : node.args;
		}
		node.message = def.getString("message");
		// When a node has both anim and text, anim wins.
		if (def.containsKey("anim")) {
			node.setComponent(Element.create(def.getString("anim"), def.getIntValue("action")));
		} else if (def.containsKey("text")) {
			node.setComponent(new TextLabel(def.getString("text")));
		}
		JSONArray children = def.getJSONArray("children");
		for (int i = 0; children != null && i < children.size(); i++) {
			JSONObject c = children.getJSONObject(i);
			// A child without a type, or one the handler does not create, becomes a plain Node.
			Node child = c.containsKey("type") ? handler.createNode(node, c.getString("type")) : null;
			if (child == null) {
				child = new Node(node);
			}
			// Attached before apply, so the child is in its parent before its own children are
			// built.
			node.addChild(child);
			apply(child, c, formId);
		}
	}
}
