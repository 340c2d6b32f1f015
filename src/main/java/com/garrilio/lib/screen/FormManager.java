package com.garrilio.lib.screen;

/** The form stack (form.FormManager) under the name some game files use. */
public final class FormManager extends com.garrilio.lib.form.FormManager {
}
