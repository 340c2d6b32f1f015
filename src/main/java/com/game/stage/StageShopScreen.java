/*
 * The pre-level prop screen. onInit loads the saved level states and prop counts from Storage,
 * creating zeroed counts when none exist. It then fills in the level number, game type, stars and
 * goal, and sets each of the three prop slots to hidden, on or locked. onItemSelected toggles a
 * slot between on and off, or opens the buy tip for a locked slot, and saves the enabled flag
 * after each toggle. draw renders several static effect lists on top of the form.
 */
package com.game.stage;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cybetix.arcade.GameForm;
import com.cybetix.arcade.LoadingEffect;
import com.cybetix.arcade.NumberLabel;
import com.cybetix.arcade.ShopForm;
import com.game.core.GameProgress;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.game.scene.GameScene;

import java.util.Vector;

public final class StageShopScreen extends Form {
    /**
     * The node most recently passed to onItemSelected.
     */
    public static Node selectedNode = null;
    public static int pendingCount = 0;
    /**
     * One state per slot, item1 to item3, holding STATE_* values; each is -1 until onInit assigns
     * it.
     */
    public static int[] itemStates = {-1, -1, -1};
    /**
     * Static, like the other effect lists, so entries persist across instances until they fade out
     * in draw.
     */
    public static Vector flyEffects = new Vector<Node>();
    public static Vector pendingEffects = new Vector<FloatingNumber>();
    public static Vector scoreLabels = new Vector<NumberLabel>();
    public static int[] counters = {0, 0, 0, 0, 0, 0, 0};
    public static Vector shopEffects = new Vector<ShopForm>();
    // States of the three prop slots
    public static int STATE_HIDDEN = 0;
    public static int STATE_LOCKED = 1;
    public static int STATE_OFF = 2;
    /**
     * A slot's state value is also sent as the frame of its item animation, so 0 to 3 must match
     * that animation's frames.
     */
    public static int STATE_ON = 3;
    /**
     * The slot number (1 to 3) last picked, or 0 before any pick; a name other than item1 to item3
     * leaves it unchanged.
     */
    public static int selectedItem = 0;
    public static boolean levelStarted = false;

    private Node gameTypeNode;
    private Node starNode;
    private Node goalsNode;
    private Node levelNumNode;
    private Node goalScoreNode;
    private Node goalAnotherNode;

    /**
     * Unlike the other effect lists, this one belongs to the instance.
     */
    public Vector loadingEffects = new Vector<LoadingEffect>();

    public StageShopScreen(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        Node giftNode = this.findChild("stageGift");
        if (giftNode != null) {
            giftNode.setVisible(false);
        }

        // These statics outlive the form, so they are reset on each init.
        pendingCount = 0;
        levelStarted = false;
        int index;
        // With nothing saved, StageScene.levelStates keeps whatever value it already held.
        if (Storage.has("levelStateArr")) {
            StageScene.levelStates = (int[][])Storage.getObject("levelStateArr");
        }

        // Each row is one prop: column 0 holds the owned count and column 1 the enabled flag (1
        // on, 0 off).
        if (Storage.has("stageShopPropCountArr")) {
            GameProgress.stageShopPropCounts = (int[][])Storage.getObject("stageShopPropCountArr");
        } else {
            // When nothing is stored, both columns of every row are zeroed and saved, so later
            // inits read the stored array.
            for(index = 0; index < GameProgress.stageShopPropCounts.length; ++index) {
                GameProgress.stageShopPropCounts[index][0] = 0;
                GameProgress.stageShopPropCounts[index][1] = 0;
            }

            Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
            Storage.save();
        }

        // findChild results here are used without null checks, so the layout must contain each
        // named child.
        this.levelNumNode = this.findChild("levelNum");
        ((TextLabel)this.levelNumNode.component).setText(String.valueOf(GameScene.levelId));
        this.gameTypeNode = this.findChild("gameType");
        // Game type STOP shows frame 0; any other type shows frame 1.
        if (GameForm.gameType.equals("STOP")) {
            ((Animation)this.gameTypeNode.component).sendCommand((byte)4, new short[]{(short)0});
        } else {
            ((Animation)this.gameTypeNode.component).sendCommand((byte)4, new short[]{(short)1});
        }

        this.starNode = this.findChild("star");
        // The star frame comes from the saved star field of the current level, which is 1-based
        // and so uses levelId - 1. A null table or a value of 0 or below shows frame 0.
        if (StageScene.levelStates != null && StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] > 0) {
            ((Animation)this.starNode.component).sendCommand((byte)4, new short[]{(short)StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS]});
        } else {
            ((Animation)this.starNode.component).sendCommand((byte)4, new short[]{(short)0});
        }

        // The goal score shown is the first star threshold.
        this.goalScoreNode = this.findChild("goalScore");
        ((TextLabel)this.goalScoreNode.component).setText(String.valueOf(GameForm.starThresholds[0]));
        this.goalAnotherNode = this.findChild("goalAnother");
        this.goalsNode = this.findChild("gameGoals");
        // The extra goal label starts visible; only SCORE mode hides it.
        this.goalAnotherNode.setVisible(true);
        byte goalType;
        // Each mode maps to a goal frame: SCORE is 0, BOSS is 1, LIDS is 2 and DROPS is 3. Any
        // other mode uses frame 0, keeps the extra label visible and leaves its text unchanged.
        if (GameForm.levelMode.equals("SCORE")) {
            goalType = 0;
            this.goalAnotherNode.setVisible(false);
        } else if (GameForm.levelMode.equals("LIDS")) {
            // The five target counts are summed; for example, counts 3, 2, 0, 0, 1 show 6.
            goalType = 2;
            ((TextLabel)this.goalAnotherNode.component).setText(String.valueOf(GameForm.targetCounts[0] + GameForm.targetCounts[1] + GameForm.targetCounts[2] + GameForm.targetCounts[3] + GameForm.targetCounts[4]));
        } else if (GameForm.levelMode.equals("BOSS")) {
            goalType = 1;
            // The index variable is reused as the boss count: a target of 4 shows 4, while 0 or
            // below shows 1.
            index = 1;
            if (GameForm.targetCounts[0] > 0) {
                index = GameForm.targetCounts[0];
            }

            ((TextLabel)this.goalAnotherNode.component).setText(String.valueOf(index));
        } else if (GameForm.levelMode.equals("DROPS")) {
            goalType = 3;
            ((TextLabel)this.goalAnotherNode.component).setText(String.valueOf(GameForm.targetCounts[0]));
        } else {
            goalType = 0;
        }

        ((Animation)this.goalsNode.component).sendCommand((byte)4, new short[]{(short)goalType});

        // Slots run from 1 to 3. selectedProps[index - 1] is the slot's prop id, which is both the
        // row in stageShopPropCounts and the frame of the prop icon.
        for(index = 1; index < 4; ++index) {
            // A negative prop id hides the slot's icon and count.
            if (GameForm.selectedProps[index - 1] < 0) {
                itemStates[index - 1] = STATE_HIDDEN;
                this.findChild("item" + index).findChild("prop" + index).setVisible(false);
                this.findChild("item" + index).findChild("num" + index).setVisible(false);
            } else if (GameProgress.stageShopPropCounts[GameForm.selectedProps[index - 1]][0] > 0) {
                itemStates[index - 1] = STATE_ON;
                ((Animation)this.findChild("item" + index).findChild("prop" + index).component).sendCommand((byte)4, new short[]{(short)(GameForm.selectedProps[index - 1])});
                ((TextLabel)this.findChild("item" + index).findChild("num" + index).component).setText(String.valueOf(GameProgress.stageShopPropCounts[GameForm.selectedProps[index - 1]][0]));
                GameProgress.stageShopPropCounts[GameForm.selectedProps[index - 1]][1] = 1;
                Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
                Storage.save();
                ((Animation)this.findChild("item" + index).component).sendCommand((byte)4, new short[]{(short)itemStates[index - 1]});
            } else {
                // A prop with no stock is locked: its icon shows but its count is hidden.
                itemStates[index - 1] = STATE_LOCKED;
                ((Animation)this.findChild("item" + index).findChild("prop" + index).component).sendCommand((byte)4, new short[]{(short)GameForm.selectedProps[index - 1]});
                this.findChild("item" + index).findChild("num" + index).setVisible(false);
            }

            ((Animation)this.findChild("item" + index).component).sendCommand((byte)4, new short[]{(short)itemStates[index - 1]});
        }

    }

    /**
     * Static click handler for the three slots. node must carry an Animation component, because
     * its frame is updated on each toggle.
     */
    public static void onItemSelected(Node node) {
        Log.e("tag", "    ====   " + node);
        selectedNode = node;
        if (selectedNode.name.equals("item1")) {
            selectedItem = 1;
        } else if (selectedNode.name.equals("item2")) {
            selectedItem = 2;
        } else if (selectedNode.name.equals("item3")) {
            selectedItem = 3;
        }

        // The check is false only when no slot has ever been picked.
        if (selectedItem > 0) {
            if (itemStates[selectedItem - 1] != STATE_HIDDEN) {
                if (itemStates[selectedItem - 1] == STATE_LOCKED) {
                    // A locked slot opens the buy tip and keeps its state.
                    FormManager.show(null, "buyspecialtip");
                } else if (itemStates[selectedItem - 1] == STATE_OFF) {
                    // Turning a slot on writes 1 to its prop's enabled flag and saves it
                    // immediately.
                    itemStates[selectedItem - 1] = STATE_ON;
                    GameProgress.stageShopPropCounts[GameForm.selectedProps[selectedItem - 1]][1] = 1;
                    Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
                    Storage.save();
                    ((Animation)node.component).sendCommand((byte)4, new short[]{(short)(itemStates[selectedItem - 1])});
                } else if (itemStates[selectedItem - 1] == STATE_ON) {
                    // Turning a slot off writes 0 to the flag and saves it. A hidden slot falls
                    // through every branch and does nothing.
                    itemStates[selectedItem - 1] = STATE_OFF;
                    GameProgress.stageShopPropCounts[GameForm.selectedProps[selectedItem - 1]][1] = 0;
                    Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
                    Storage.save();
                    ((Animation)node.component).sendCommand((byte)4, new short[]{(short)(itemStates[selectedItem - 1])});
                }
            }
        }

    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        // The form is drawn first, so every effect list appears above it.
        super.draw(batch, offsetX, offsetY);
        int index;
        if (flyEffects.size() > 0) {
            for(index = 0; index < flyEffects.size(); ++index) {
                if (flyEffects.elementAt(index) != null) {
                    ((Node)flyEffects.elementAt(index)).draw(batch);
                    if (((Node)flyEffects.elementAt(index)).getAlpha() <= 0.01F) {
                        // Removing an entry inside this forward loop shifts the next element into
                        // the current index, so the index steps back to draw it this frame.
                        flyEffects.removeElementAt(index);
                        --index;
                    }
                }
            }
        }

        // Same scheme as flyEffects: NumberLabels are removed at alpha 0.01 or below.
        if (scoreLabels.size() > 0) {
            for(index = 0; index < scoreLabels.size(); ++index) {
                if (scoreLabels.elementAt(index) != null) {
                    ((NumberLabel)scoreLabels.elementAt(index)).draw(batch);
                    if (((NumberLabel)scoreLabels.elementAt(index)).getAlpha() <= 0.01F) {
                        scoreLabels.removeElementAt(index);
                        --index;
                    }
                }
            }
        }

        FloatingNumber effect;
        // FloatingNumbers are removed at a higher threshold, alpha 0.1, and by value rather than
        // by index.
        if (pendingEffects.size() > 0) {
            for(index = 0; index < pendingEffects.size(); ++index) {
                effect = (FloatingNumber)pendingEffects.elementAt(index);
                if (effect != null) {
                    effect.draw(batch);
                    if (effect.getAlpha() <= 0.1F) {
                        pendingEffects.removeElement(effect);
                        --index;
                    }
                }
            }
        }

        // These entries are drawn on every frame and are not removed here; each must be non-null.
        if (shopEffects.size() > 0) {
            for(index = 0; index < shopEffects.size(); ++index) {
                ((ShopForm)shopEffects.elementAt(index)).draw(batch);
            }
        }

        // Loading effects are removed only once their alpha reaches 0.001 or below.
        if (this.loadingEffects.size() > 0) {
            for(index = 0; index < this.loadingEffects.size(); ++index) {
                LoadingEffect loading = (LoadingEffect)this.loadingEffects.elementAt(index);
                if (loading != null) {
                    loading.draw(batch);
                    if (loading.getAlpha() <= 0.001F) {
                        this.loadingEffects.removeElement(loading);
                    }
                }
            }
        }

    }
}
