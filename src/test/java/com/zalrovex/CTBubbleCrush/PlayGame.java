package com.zalrovex.CTBubbleCrush;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: starts the game as a player does, under Robolectric, and plays an input
 * script given with -Dscript=FILE (or -Dinput="tap 240 400; wait 500"), one command a line or
 * separated by ';': tap X Y, drag X1 Y1 X2 Y2, back, wait MS, shot NAME (target/shots/NAME.png),
 * restart. Frames run in real time; the game's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class PlayGame {
    private final GameDriver game = new GameDriver(true);

    @Test
    public void play() throws Exception {
        // Robolectric's log goes to standard output, so the game's log appears between the echoed
        // commands.
        ShadowLog.stream = System.out;
        String script = System.getProperty("script");
        // Without -Dscript or -Dinput the run waits 3 s and takes the screenshot "start".
        String text = script != null ? new String(Files.readAllBytes(Paths.get(script))) : System.getProperty("input", "wait 3000; shot start");
        game.start();
        // "tap 1 2; wait 5" and the same two commands on two lines give the same result.
        for (String line : text.split("[;\n]")) {
            String[] w = line.trim().split("\\s+");
            // A blank or whitespace-only part splits to one empty word; a part starting with '#'
            // is a comment.
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "tap":
                    game.tap(num(w, 1), num(w, 2));
                    break;
                case "drag":
                    game.drag(num(w, 1), num(w, 2), num(w, 3), num(w, 4));
                    break;
                case "back":
                    game.back();
                    break;
                case "wait":
                    // The milliseconds are parsed as a float and cut toward zero: "wait 500.9"
                    // runs 500.
                    game.frames((long) num(w, 1));
                    break;
                case "shot":
                    shot(w[1]);
                    break;
                case "restart":
                    game.restart();
                    break;
                default:
                    System.out.println("unknown command: " + line);
            }
        }
        game.stop();
    }

    /**
     * A missing argument (ArrayIndexOutOfBoundsException) or a non-number (NumberFormatException)
     * ends the run and fails the test.
     */
    private static float num(String[] w, int i) {
        return Float.parseFloat(w[i]);
    }

    private void shot(String name) throws Exception {
        File dir = new File("target/shots");
        // mkdirs returns false when the folder already exists; the file is written all the same.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            game.controller.get().screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: target/shots/" + name + ".png");
    }
}
