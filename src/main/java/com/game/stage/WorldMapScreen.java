/*
 * Builds the world-selection page. It reloads each world's per-level star array from Storage, sums
 * the stars per world and unlocks every world whose total-star threshold has been reached. It then
 * lays out five WorldNode tiles in a PageList and slides them in with a tween. Unlock state lives
 * in the shared GameScene.worldUnlocks and is written back to Storage under puzzleWorldArr
 * whenever it changes. The layout's world_1 tile is set up first and is the template copied for
 * worlds 2 to 5. draw moves the buoy marker to follow the list's current page.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.PageList;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Node;
import com.game.scene.GameScene;

public final class WorldMapScreen extends Form {
    private PageList worldList;
    private Node buoyNode;
    /**
     * Stars earned per world, index 0 for world 1; rebuilt from zero on each onInit.
     */
    private int[] starSums;
    /**
     * Total-star thresholds for worlds 1 to 5, also passed to each tile as its shown requirement;
     * the first is 0, so world 1 needs no stars.
     */
    private int[] unlockThresholds = new int[]{0, 180, 360, 540, 720};
    private Node positionNode;

    public WorldMapScreen(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        // worldNodes is static and shared with GameScene; clearing it stops a repeated onInit from
        // appending five more tiles.
        GameScene.worldNodes.clear();
        this.starSums = new int[]{0, 0, 0, 0, 0};
        int levelIndex;
        // A missing key leaves the GameScene array as it was and that world's sum at 0; the same
        // holds for each world below.
        if (Storage.has("world1StarArr")) {
            GameScene.world1Stars = (int[])Storage.getObject("world1StarArr");

            for(levelIndex = 0; levelIndex < GameScene.world1Stars.length; ++levelIndex) {
                if (GameScene.world1Stars[levelIndex] != 0) {
                    this.starSums[0] += GameScene.world1Stars[levelIndex];
                }
            }
        }

        if (Storage.has("world2StarArr")) {
            GameScene.world2Stars = (int[])Storage.getObject("world2StarArr");

            for(levelIndex = 0; levelIndex < GameScene.world2Stars.length; ++levelIndex) {
                if (GameScene.world2Stars[levelIndex] != 0) {
                    this.starSums[1] += GameScene.world2Stars[levelIndex];
                }
            }
        }

        if (Storage.has("world3StarArr")) {
            GameScene.world3Stars = (int[])Storage.getObject("world3StarArr");

            for(levelIndex = 0; levelIndex < GameScene.world3Stars.length; ++levelIndex) {
                if (GameScene.world3Stars[levelIndex] != 0) {
                    this.starSums[2] += GameScene.world3Stars[levelIndex];
                }
            }
        }

        if (Storage.has("world4StarArr")) {
            GameScene.world4Stars = (int[])Storage.getObject("world4StarArr");

            for(levelIndex = 0; levelIndex < GameScene.world4Stars.length; ++levelIndex) {
                if (GameScene.world4Stars[levelIndex] != 0) {
                    this.starSums[3] += GameScene.world4Stars[levelIndex];
                }
            }
        }

        if (Storage.has("world5StarArr")) {
            GameScene.world5Stars = (int[])Storage.getObject("world5StarArr");

            for(levelIndex = 0; levelIndex < GameScene.world5Stars.length; ++levelIndex) {
                if (GameScene.world5Stars[levelIndex] != 0) {
                    this.starSums[4] += GameScene.world5Stars[levelIndex];
                }
            }
        }

        if (Storage.has("puzzleWorldArr")) {
            GameScene.worldUnlocks = (int[])Storage.getObject("puzzleWorldArr");
        } else {
            // First run: only world 1 starts unlocked, and that default is saved at once so later
            // reads find the key.
            GameScene.worldUnlocks = new int[5];

            for(levelIndex = 0; levelIndex < GameScene.worldUnlocks.length; ++levelIndex) {
                GameScene.worldUnlocks[levelIndex] = 0;
            }

            GameScene.worldUnlocks[0] = 1;
            Storage.put("puzzleWorldArr", GameScene.worldUnlocks);
            Storage.save();
        }

        int totalStars = 0;

        int index;
        for(index = 0; index < this.starSums.length; ++index) {
            totalStars += this.starSums[index];
        }

        // Unlock every world whose star threshold has been reached
        for(index = 1; index < this.unlockThresholds.length; ++index) {
            // Example: 400 total stars passes 180 and 360 but not 540, so worlds 2 and 3 are set
            // to 1 while worlds 4 and 5 keep their stored value. This loop only ever sets a world
            // to unlocked, and it saves once per newly unlocked world.
            if (totalStars >= this.unlockThresholds[index] && GameScene.worldUnlocks[index] <= 0) {
                GameScene.worldUnlocks[index] = 1;
                Storage.put("puzzleWorldArr", GameScene.worldUnlocks);
                Storage.save();
            }
        }

        // The layout's world_1 tile is configured, detached from the form and re-added inside the
        // PageList; its attributes are the template for the other tiles.
        WorldNode firstWorld = (WorldNode)this.findChild("world_1");
        firstWorld.setup((byte)1, true, this.starSums[0], this.unlockThresholds[0]);
        this.removeChild(firstWorld);
        this.worldList = new PageList(this, 5);
        this.positionNode = this.findChild("position");
        this.buoyNode = this.findChild("buoyfloat");
        // The buoy starts at the same y as the position marker, which also anchors the list before
        // being hidden.
        this.buoyNode.setPosition(this.buoyNode.x, this.positionNode.y);
        this.worldList.placeAt(this.positionNode);
        this.positionNode.setVisible(false);
        this.worldList.addChild(firstWorld);
        GameScene.worldNodes.add(firstWorld);

        for(index = 1; index < 5; ++index) {
            WorldNode worldNode = new WorldNode(this);
            worldNode.copyFrom(firstWorld);
            // Tiles are numbered from 1 while worldUnlocks, starSums and unlockThresholds start at
            // 0, so loop index 1 builds world 2.
            byte worldIndex = (byte) (index + 1);
            boolean unlocked = false;
            if (GameScene.worldUnlocks[index] == 1) {
                unlocked = true;
            }

            worldNode.setup(worldIndex, unlocked, this.starSums[index], this.unlockThresholds[index]);
            this.worldList.addChild(worldNode);
            GameScene.worldNodes.add(worldNode);
        }

        this.addChild(this.worldList);
        this.worldList.scrollTo(5, new boolean[0]);
        if (GameScene.worldNodes.size() > 0) {
            // Each tile is moved 300 left, and its target x is read after that move, so adding 300
            // returns it to its laid-out x over 1.5 s with an elastic bounce.
            for(index = 0; index < GameScene.worldNodes.size(); ++index) {
                ((WorldNode)GameScene.worldNodes.elementAt(index)).setPosition(((WorldNode)GameScene.worldNodes.elementAt(index)).x - 300.0F, ((WorldNode)GameScene.worldNodes.elementAt(index)).y);
                aurelienribon.tweenengine.Tween.to(GameScene.worldNodes.elementAt(index), 0, 1.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
                        .target(((WorldNode)GameScene.worldNodes.elementAt(index)).x + 300.0F, ((WorldNode)GameScene.worldNodes.elementAt(index)).y)
                        .start(Engine.tweenManager);
            }
        }

    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        // Only pages 4 and up move the buoy: page 4 puts it at the marker's y plus 5, page 5 at
        // the marker's height plus 50, any higher page sets y to 0, and pages below 4 leave it
        // where it was.
        int page = this.worldList.getCurrentPage();
        float buoyY = 0.0F;
        if (page >= 4) {
            if (page == 4) {
                buoyY = this.positionNode.y + 5.0F;
            }

            if (page == 5) {
                buoyY = this.positionNode.height + 50;
            }

            this.buoyNode.setPosition(this.buoyNode.x, buoyY);
        }

    }
}
