/*
 * Runs script command codes for a node. dispatchCommand records the executor and its parent in
 * static fields, acts on codes 0 to 11, and passes any other code to the subclass's handleUnknown.
 * The static fields stay set after the call, so subclass hooks such as handleUnknown, onInit and
 * onExit can read the current executor. Each dispatch overwrites them.
 */
package com.garrilio.lib.runtime;

import com.garrilio.lib.Engine;
import com.garrilio.lib.util.Audio;
import com.garrilio.lib.SystemBridge;

/**
 * <p>
 * 命令處理基類：分發腳本命令
 * </p>
 * <p>
 * 本類不處理的命令交由子類處理
 * </p>
 *
 */

public abstract class CommandHandler implements CommandTarget {
    /**
     * 當前執行命令的對象
     */
    protected static Node currentExecutor;

    /**
     * 當前執行命令對象的父對象
     */
    protected static Node currentParent;

    @Override
    public final boolean dispatchCommand(Node executor, byte code, String... args) {
        currentExecutor = executor;
        currentParent = executor.parent;

        //是否為本類處理的命令
        boolean handled = true;

        switch (code) {
            case 0:
                System.out.println("code null is executed, good");
                break;
            case 1:
                // Codes 1 and 3 make the same call, playing args[0] with a null first argument.
                Audio.play(null, args[0], false);
                break;
            case 2:
                Audio.play(args[0], args[1], false);
                break;
            case 3:
                Audio.play(null, args[0], false);
                break;
            case 4:
                SystemBridge.execute();
                break;
            case 5:
                System.exit(0);
                break;

            case 6: {
                // The loop flag comes from an optional third argument: "1" loops, while "0" or no
                // third argument does not, and a non-number throws NumberFormatException. A first
                // argument that is empty after its spaces are removed, such as "  ", is passed as
                // null.
                int loop = args.length > 2 ? Integer.parseInt(args[2]) : 0;

                Audio.play(args[0].replace(" ", "").length() == 0 ? null : args[0],
                        args[1], loop != 0);
                break;
            }
            case 7:
                // This assumes the executor has a parent; a null parent throws here.
                Audio.play(null, currentParent.message, false);
                break;
            case 8:
                Engine.current.refresh();
                break;
            case 9:
                // Code 9 counts as handled but does nothing.
                break;

            case 10:
                onExit();
                break;
            case 11:
                onInit();
                break;
            default:
            	handled = false;
                break;
        }
    
        //對於未知命令，交由子類處理
        if (!handled) {
            // The subclass's answer becomes the return value.
            handled = this.handleUnknown(code);
        }
        return handled;
    }


    /**
     * 處理未知的命令類型。
     *
     * @param code 命令類型
     * @return 是否已處理
     */
    protected abstract boolean handleUnknown(byte code);

    /**
     * onInit 處理方法
     */
    public void onInit() {
    }

    /**
     * onAttach 處理方法。
     *
     * @param parent 父元素
     */
    public abstract void onAttach(Node parent);

    /**
     * 處理onCommand 命令。
     *
     * @param arguments 指定的操作參數
     */
    public abstract void onCommand(Object... arguments);

    public abstract Node createNode(Node parent,
                                        String name);

    /**
     * onExit 處理方法。
     */
    public void onExit() {
    }
}
