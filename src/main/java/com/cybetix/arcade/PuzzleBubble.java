package com.cybetix.arcade;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import aurelienribon.tweenengine.Tween;

import com.game.stage.FloatingNumber;
import com.game.core.SoundEffects;
import com.game.scene.GameScene;
import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;
import com.garrilio.lib.util.Geometry;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;

import java.util.Iterator;
import java.util.Vector;

public final class PuzzleBubble
  extends Node
{
  /**
   * Added to velY on each updateFalling call, so a falling bubble gains 0.2 pixels per tick of
   * downward speed; launched at velY -3.5 it stops rising after about 18 ticks.
   */
  private static double gravity = 0.2D;
  /**
   * Lowest row index that dropRowsFrom treats as part of the board; bubbles whose gridY is below
   * it are skipped both by the anchor flood and by the drop pass. The angle and private
   * constructors reset it to -1, and dropRowsFrom overwrites it only with arguments of -2 or more.
   */
  private static int minRow = -1;
  /**
   * Set by floodFill whenever it is entered with its wildcard flag true, and read by updateFlight
   * to decide whether removeIsolatedBubbles trims the cluster; being static it stays set across
   * bubbles until the angle or private constructor clears it.
   */
  private static boolean matchMode = false;
  /**
   * Scale on the unit direction built in the angle constructor and on the straight-up speed of the
   * private constructor, so at 1.0 a shot's velocity has length 1 unless the upward clamp replaces
   * velY.
   */
  private static double speed = 1.0D;
  /**
   * Static, so each constructor overwrites it with its selector argument; spawnFromStock,
   * spawnRowOfBubbles, setType and unregisterType all use whichever selector the most recent
   * construction stored.
   */
  static BallSelector ballSelector;
  private boolean active;
  public BubbleParticle particle;
  public BallSprite view;
  private double angle;
  private double velX;
  private double velY;
  protected Rect bounds;
  /**
   * Multiplier on velocity in updateFlight. It drops by 0.0005 per tick and snaps back to 1.0 once
   * below 0.7, so a shot slows gradually over roughly 600 ticks and then jumps back to full speed.
   */
  private double speedFactor;
  public double posY;
  public double posX;
  /**
   * targetBounce and frameBounce are the speeds updateFalling uses after hitting a side target or
   * a frame rectangle; each is set to 5 when the fall starts, loses 0.5 per hit and is reset to 3
   * once it goes negative, giving 5, 4.5 and so on down to 0, then 3.
   */
  private double targetBounce;
  private double frameBounce;
  private double spareBounce;
  /**
   * Stored grid cell; -1 in either coordinate means none, and getGridPosition then derives the
   * cell from the pixel position instead.
   */
  public int gridX;
  public int gridY;
  /**
   * Means different things per path: the grid-placing constructors and a landing in updateFlight
   * set it true; the nudge and ascend methods move the bubble only while it is true; updateFalling
   * treats true as the start of a fall, seeds a random launch and clears it; stepFall sets it once
   * after reaching the top.
   */
  private boolean inFlight;
  public int kind;
  public boolean snapped;
  /**
   * x of the last side limit the bubble was pinned to, starting at 220; addAimPoints compares posX
   * with it to pick one of three candidate orders and to set goingRight.
   */
  private float wallX;
  /**
   * Pixel limits for posX; reaching either one reflects velX and pins both posX and wallX to that
   * limit.
   */
  private float rightEdge;
  private float leftEdge;
  /**
   * Set by floodFill when it first reaches a bubble so the colour recursion does not re-enter it;
   * draw and resetState clear it, so marks last until the next frame.
   */
  private boolean visited;
  /**
   * Set by markConnectedDrop for bubbles reachable from the anchor row; dropRowsFrom clears it on
   * every surviving bubble when it finishes, and draw and resetState clear it as well.
   */
  private boolean checked;
  /**
   * Counts pops next to a kind-38 bubble: the first two switch its animation to frames 1 and 2,
   * the third removes it from the grid.
   */
  private int iceFallCount;
  /**
   * Lets a kind-8 shot reset the two combo counters once, on its first piercing tick, instead of
   * on every tick; cleared when the shot leaves through the top.
   */
  private boolean flyInit;
  /**
   * Cells returned by getGridPosition, appended on every updateFlight tick, so consecutive
   * duplicates are common; used as fallback landing candidates when the contact cell is taken and
   * cleared after a landing completes.
   */
  private Vector path;
  /**
   * Chooses which of two neighbour orders getNeighbors uses; both orders hold the same cells.
   * addAimPoints sets it, and canReach reads it after a wall bounce to decide which side of the
   * contact cell is acceptable.
   */
  private boolean goingRight;
  /**
   * Set when the bubble has been pinned to a side limit in updateFlight or stepFall; canReach
   * consults goingRight only once this is set.
   */
  private boolean hitWall;
  /**
   * targetAbove and frameAbove record whether the side target or frame rectangle just hit lies
   * above the falling bubble (smaller y), which decides whether the bounce sends it down or up.
   */
  private boolean targetAbove;
  private boolean frameAbove;
  /**
   * Side-target hits during this fall; selects the score column, capped at the fifth.
   */
  public int comboCount;
  public GameFormSprite target;
  /**
   * Running total of side-target points this bubble has earned while falling.
   */
  public int scoreBonus;
  /**
   * Set to 10 when stepFall hands the bubble to GameForm's landing list.
   */
  public int lifeTimer;
  public boolean reachedTop;
  /**
   * Hit points of a boss bubble (kind 80), starting at 4; handleBossHit removes one per adjacent
   * landing and switches to the defeat animation at 0.
   */
  public int hitsLeft;
  /**
   * Index of the rectangle collidesWithRects matched most recently; passed to awardPopped when a
   * falling bubble reaches a bucket.
   */
  public int frameIndex;
  /**
   * Set to 2 when a kind 48-54 bubble is popped.
   */
  public int powerLevel;

  /**
   * Shot constructor: takes the sprite from the shared pool by kind, turns the aim angle into a
   * velocity and leaves the grid cell at -1, so getGridPosition tracks the shot by pixels. The
   * angle constructor does not call recordHit; the sticking branch of updateFlight records the
   * kind when the shot stays on the board.
   */
  public PuzzleBubble(Rect rect, double angle, int kind, BallSelector selector)
  {
    super(null);
    this.angle = 0.0D;
    this.gridX = -1;
    this.gridY = -1;
    this.snapped = false;
    this.speedFactor = 1.0D;
    this.targetBounce = 0.0D;
    this.frameBounce = 0.0D;
    this.spareBounce = 0.0D;
    this.wallX = 220.0F;
    this.rightEdge = 451.0F;
    this.leftEdge = -11.0F;
    this.iceFallCount = 0;
    this.flyInit = false;
    this.path = new Vector();
    this.goingRight = true;
    this.hitWall = false;
    this.active = true;
    this.targetAbove = false;
    this.frameAbove = false;
    this.comboCount = 0;
    this.target = null;
    this.scoreBonus = 0;
    this.lifeTimer = 0;
    this.reachedTop = false;
    this.hitsLeft = 4;
    this.frameIndex = 0;
    this.powerLevel = 0;
    this.bounds = rect;
    this.angle = angle;
    this.kind = kind;
    // The pooled sprite is referenced by index, so this node's component is the pool sprite's own
    // component rather than a per-bubble copy.
    this.view = (BallSprite)BallSelector.tilePool.elementAt(this.kind);
    this.component = this.view.component;
    ballSelector = selector;
    // The angle is multiplied by pi / bubbleSize. With bubbleSize 40, an angle of 10 gives pi/4,
    // so velX = -0.707 and velY = -0.707; an angle of 20 gives pi/2, so velX is about 0 and velY
    // is -1.
    this.velX = (speed * -Math.cos(Math.PI * this.angle / GameForm.bubbleSize));
    this.velY = (speed * -Math.sin(Math.PI * this.angle / GameForm.bubbleSize));
    // A vertical speed of 0 or more would not carry the shot upward, so it is replaced by -1; for
    // example angle 60 with bubbleSize 40 gives sin(1.5 pi) = -1, so velY would be +1 and becomes
    // -1.
    this.velY = (this.velY >= 0.0D ? -1.0D : this.velY);
    this.posX = rect.left;
    this.posY = rect.top;
    this.inFlight = false;
    // Resets the static drop floor and wildcard mode so a new shot starts with the whole board
    // anchored from row 0 and colour-only matching.
    minRow = -1;
    matchMode = false;
  }

  /**
   * Used by spawnRowOfBubbles: a bubble with a given sprite that travels straight up at the
   * configured speed, is marked snapped and is recorded with the selector at once; inFlight starts
   * false, which stepFall relies on for its hand-off.
   */
  private PuzzleBubble(Rect rect, int kind, BallSprite sprite, BallSelector selector)
  {
    super(null);
    this.angle = 0.0D;
    this.gridX = -1;
    this.gridY = -1;
    this.snapped = false;
    this.speedFactor = 1.0D;
    this.targetBounce = 0.0D;
    this.frameBounce = 0.0D;
    this.spareBounce = 0.0D;
    this.wallX = 220.0F;
    this.rightEdge = 451.0F;
    this.leftEdge = -11.0F;
    this.iceFallCount = 0;
    this.flyInit = false;
    this.path = new Vector();
    this.goingRight = true;
    this.hitWall = false;
    this.active = true;
    this.targetAbove = false;
    this.frameAbove = false;
    this.comboCount = 0;
    this.target = null;
    this.scoreBonus = 0;
    this.lifeTimer = 0;
    this.reachedTop = false;
    this.hitsLeft = 4;
    this.frameIndex = 0;
    this.powerLevel = 0;
    this.bounds = rect;
    this.kind = kind;
    this.view = sprite;
    this.component = this.view.component;
    ballSelector = selector;
    this.velX = 0.0D;
    this.velY = (-speed);
    this.velY = (this.velY >= 0.0D ? -1.0D : this.velY);
    this.posX = rect.left;
    this.posY = rect.top;
    this.inFlight = false;
    selector.recordHit(kind, true);
    minRow = -1;
    this.snapped = true;
    matchMode = false;
  }

  /**
   * Places a bubble directly into a grid cell with a caller-supplied sprite, records its kind with
   * the selector and sizes the sprite to the rectangle; it starts with inFlight true, so the nudge
   * and ascend methods move it.
   */
  public PuzzleBubble(Rect rect, int kind, BallSprite sprite, BallSelector selector, int gridX, int gridY)
  {
    super(null);
    this.angle = 0.0D;
    this.gridX = -1;
    this.gridY = -1;
    this.snapped = false;
    this.speedFactor = 1.0D;
    this.targetBounce = 0.0D;
    this.frameBounce = 0.0D;
    this.spareBounce = 0.0D;
    this.wallX = 220.0F;
    this.rightEdge = 451.0F;
    this.leftEdge = -11.0F;
    this.iceFallCount = 0;
    this.flyInit = false;
    this.path = new Vector();
    this.goingRight = true;
    this.hitWall = false;
    this.active = true;
    this.targetAbove = false;
    this.frameAbove = false;
    this.comboCount = 0;
    this.target = null;
    this.scoreBonus = 0;
    this.lifeTimer = 0;
    this.reachedTop = false;
    this.hitsLeft = 4;
    this.frameIndex = 0;
    this.powerLevel = 0;
    this.bounds = rect;
    this.kind = kind;
    this.view = sprite;
    this.component = this.view.component;
    ballSelector = selector;
    this.posX = rect.left;
    this.posY = rect.top;
    this.gridX = gridX;
    this.gridY = gridY;
    this.inFlight = true;
    selector.recordHit(kind, true);
    sprite.setBounds(rect.left, rect.top, rect.width(), rect.height());
  }

  /**
   * Same as the previous grid constructor but with the sprite taken from the pool by kind;
   * spawnFromStock and the mimic replacement create bubbles this way or through the previous one.
   */
  public PuzzleBubble(Rect rect, int kind, BallSelector selector, int gridX, int gridY)
  {
    super(null);
    this.angle = 0.0D;
    this.gridX = -1;
    this.gridY = -1;
    this.snapped = false;
    this.speedFactor = 1.0D;
    this.targetBounce = 0.0D;
    this.frameBounce = 0.0D;
    this.spareBounce = 0.0D;
    this.wallX = 220.0F;
    this.rightEdge = 451.0F;
    this.leftEdge = -11.0F;
    this.iceFallCount = 0;
    this.flyInit = false;
    this.path = new Vector();
    this.goingRight = true;
    this.hitWall = false;
    this.active = true;
    this.targetAbove = false;
    this.frameAbove = false;
    this.comboCount = 0;
    this.target = null;
    this.scoreBonus = 0;
    this.lifeTimer = 0;
    this.reachedTop = false;
    this.hitsLeft = 4;
    this.frameIndex = 0;
    this.powerLevel = 0;
    this.bounds = rect;
    this.kind = kind;
    this.view = ((BallSprite)BallSelector.tilePool.elementAt(this.kind));
    this.component = this.view.component;
    ballSelector = selector;
    this.posX = rect.left;
    this.posY = rect.top;
    this.gridX = gridX;
    this.gridY = gridY;
    this.inFlight = true;
    selector.recordHit(kind, true);
    // Ice bubbles start on animation frame 0; the ice handling in updateFlight later shows frames
    // 1 and 2 as neighbouring pops accumulate.
    if (this.kind == 38)
      ((Animation)this.view.component).sendCommand((byte)4, new short[] { 0 });
    this.view.setBounds((int)this.posX, (int)this.posY, rect.width(), rect.height());
  }

  // Collects the hex neighbours of a cell; with withPoints set, empty slots are replaced by their coordinates
  private Vector getNeighbors(Point cell, Boolean withPoints)
  {
    // The grid is indexed [column][row], so cols is the first dimension and rows the second. Odd
    // rows are drawn half a bubble to the right, which makes an even row's diagonal neighbours sit
    // at x-1 and x and an odd row's at x and x+1; each branch omits cells that would fall outside
    // the board.
    PuzzleBubble[][] grid = GameForm.getGrid();
    Vector neighbors = new Vector();
    Vector points = null;
    int cols = grid.length;
    int rows = grid[0].length;
    if (withPoints.booleanValue())
      points = new Vector();
    // Both branches produce the same set of cells and differ only in order. Order matters because
    // triggerLightning, settleBubbles, spawnFromStock and the other handlers walk the list from
    // the end and stop at, or act first on, the earliest match they reach.
    if (this.goingRight)
    {
      if (cell.y % 2 == 0)
      {
        cols--;
        if (cell.x < cols)
        {
          // Column 0 of an even row has no left or left-diagonal cells; for (0,2) this yields
          // (1,2), then (0,3) if row 3 exists, then (0,1).
          if (cell.x == 0)
          {
            neighbors.addElement(grid[(cell.x + 1)][cell.y]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x + 1, cell.y));
            rows--;
            if (cell.y < rows)
            {
              neighbors.addElement(grid[cell.x][(cell.y + 1)]);
              if (withPoints.booleanValue())
                points.addElement(new Point(cell.x, cell.y + 1));
            }
            if (cell.y > 0)
            {
              neighbors.addElement(grid[cell.x][(cell.y - 1)]);
              if (withPoints.booleanValue())
                points.addElement(new Point(cell.x, cell.y - 1));
            }
          }
          else
          {
            rows--;
            if (cell.y < rows)
            {
              neighbors.addElement(grid[(cell.x - 1)][(cell.y + 1)]);
              neighbors.addElement(grid[cell.x][(cell.y + 1)]);
              if (withPoints.booleanValue())
              {
                points.addElement(new Point(cell.x - 1, cell.y + 1));
                points.addElement(new Point(cell.x, cell.y + 1));
              }
            }
            neighbors.addElement(grid[(cell.x + 1)][cell.y]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x + 1, cell.y));
            if (cell.y > 0)
            {
              neighbors.addElement(grid[(cell.x - 1)][(cell.y - 1)]);
              neighbors.addElement(grid[cell.x][(cell.y - 1)]);
              if (withPoints.booleanValue())
              {
                points.addElement(new Point(cell.x - 1, cell.y - 1));
                points.addElement(new Point(cell.x, cell.y - 1));
              }
            }
          }
        }
        else if (cell.x > 0)
        {
          // Last column of an even row: there is no right cell, so only the four diagonals and,
          // further down, the left cell are added.
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            neighbors.addElement(grid[(cell.x - 1)][(cell.y + 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y + 1));
              points.addElement(new Point(cell.x - 1, cell.y + 1));
            }
          }
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            neighbors.addElement(grid[(cell.x - 1)][(cell.y - 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y - 1));
              points.addElement(new Point(cell.x - 1, cell.y - 1));
            }
          }
        }
        else
        {
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y + 1));
          }
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y - 1));
          }
        }
        // The left neighbour comes last in this order and first in the reverse order.
        if (cell.x > 0)
        {
          neighbors.addElement(grid[(cell.x - 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x - 1, cell.y));
        }
      }
      else
      {
        // Odd row: the right cell exists unless x is the last column.
        if (cell.x < cols - 1)
        {
          neighbors.addElement(grid[(cell.x + 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x + 1, cell.y));
        }
        if (cell.x > 0)
        {
          cols--;
          // Last column of an odd row: x+1 would be outside the board, so only the left cell and
          // the cells directly above and below are kept.
          if (cell.x == cols)
          {
            neighbors.addElement(grid[(cell.x - 1)][cell.y]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x - 1, cell.y));
            if (cell.y > 0)
            {
              neighbors.addElement(grid[cell.x][(cell.y - 1)]);
              if (withPoints.booleanValue())
                points.addElement(new Point(cell.x, cell.y - 1));
            }
            rows--;
            if (cell.y < rows)
            {
              neighbors.addElement(grid[cell.x][(cell.y + 1)]);
              if (withPoints.booleanValue())
                points.addElement(new Point(cell.x, cell.y + 1));
            }
          }
          else
          {
            neighbors.addElement(grid[(cell.x - 1)][cell.y]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x - 1, cell.y));
            if (cell.y > 0)
            {
              neighbors.addElement(grid[cell.x][(cell.y - 1)]);
              neighbors.addElement(grid[(cell.x + 1)][(cell.y - 1)]);
              if (withPoints.booleanValue())
              {
                points.addElement(new Point(cell.x, cell.y - 1));
                points.addElement(new Point(cell.x + 1, cell.y - 1));
              }
            }
            rows--;
            if (cell.y < rows)
            {
              neighbors.addElement(grid[cell.x][(cell.y + 1)]);
              neighbors.addElement(grid[(cell.x + 1)][(cell.y + 1)]);
              if (withPoints.booleanValue())
              {
                points.addElement(new Point(cell.x, cell.y + 1));
                points.addElement(new Point(cell.x + 1, cell.y + 1));
              }
            }
          }
        }
        else
        {
          // Column 0 of an odd row still has both diagonal pairs, because in a shifted row they
          // sit at x and x+1.
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            neighbors.addElement(grid[(cell.x + 1)][(cell.y - 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y - 1));
              points.addElement(new Point(cell.x + 1, cell.y - 1));
            }
          }
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            neighbors.addElement(grid[(cell.x + 1)][(cell.y + 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y + 1));
              points.addElement(new Point(cell.x + 1, cell.y + 1));
            }
          }
        }
      }
    }
    else if (cell.y % 2 == 0)
    {
      // Reverse order: the left cell is added first.
      if (cell.x > 0)
      {
        neighbors.addElement(grid[(cell.x - 1)][cell.y]);
        if (withPoints.booleanValue())
          points.addElement(new Point(cell.x - 1, cell.y));
      }
      cols--;
      if (cell.x < cols)
      {
        if (cell.x == 0)
        {
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y + 1));
          }
          neighbors.addElement(grid[(cell.x + 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x + 1, cell.y));
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y - 1));
          }
        }
        else
        {
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[(cell.x - 1)][(cell.y + 1)]);
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x - 1, cell.y + 1));
              points.addElement(new Point(cell.x, cell.y + 1));
            }
          }
          neighbors.addElement(grid[(cell.x + 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x + 1, cell.y));
          if (cell.y > 0)
          {
            neighbors.addElement(grid[(cell.x - 1)][(cell.y - 1)]);
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x - 1, cell.y - 1));
              points.addElement(new Point(cell.x, cell.y - 1));
            }
          }
        }
      }
      else if (cell.x > 0)
      {
        rows--;
        if (cell.y < rows)
        {
          neighbors.addElement(grid[cell.x][(cell.y + 1)]);
          neighbors.addElement(grid[(cell.x - 1)][(cell.y + 1)]);
          if (withPoints.booleanValue())
          {
            points.addElement(new Point(cell.x, cell.y + 1));
            points.addElement(new Point(cell.x - 1, cell.y + 1));
          }
        }
        if (cell.y > 0)
        {
          neighbors.addElement(grid[cell.x][(cell.y - 1)]);
          neighbors.addElement(grid[(cell.x - 1)][(cell.y - 1)]);
          if (withPoints.booleanValue())
          {
            points.addElement(new Point(cell.x, cell.y - 1));
            points.addElement(new Point(cell.x - 1, cell.y - 1));
          }
        }
      }
      else
      {
        rows--;
        if (cell.y < rows)
        {
          neighbors.addElement(grid[cell.x][(cell.y + 1)]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x, cell.y + 1));
        }
        if (cell.y > 0)
        {
          neighbors.addElement(grid[cell.x][(cell.y - 1)]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x, cell.y - 1));
        }
      }
    }
    else
    {
      if (cell.x > 0)
      {
        if (cell.x == cols - 1)
        {
          neighbors.addElement(grid[(cell.x - 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x - 1, cell.y));
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y - 1));
          }
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            if (withPoints.booleanValue())
              points.addElement(new Point(cell.x, cell.y + 1));
          }
        }
        else
        {
          neighbors.addElement(grid[(cell.x - 1)][cell.y]);
          if (withPoints.booleanValue())
            points.addElement(new Point(cell.x - 1, cell.y));
          if (cell.y > 0)
          {
            neighbors.addElement(grid[cell.x][(cell.y - 1)]);
            neighbors.addElement(grid[(cell.x + 1)][(cell.y - 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y - 1));
              points.addElement(new Point(cell.x + 1, cell.y - 1));
            }
          }
          rows--;
          if (cell.y < rows)
          {
            neighbors.addElement(grid[cell.x][(cell.y + 1)]);
            neighbors.addElement(grid[(cell.x + 1)][(cell.y + 1)]);
            if (withPoints.booleanValue())
            {
              points.addElement(new Point(cell.x, cell.y + 1));
              points.addElement(new Point(cell.x + 1, cell.y + 1));
            }
          }
        }
      }
      else
      {
        if (cell.y > 0)
        {
          neighbors.addElement(grid[cell.x][(cell.y - 1)]);
          neighbors.addElement(grid[(cell.x + 1)][(cell.y - 1)]);
          if (withPoints.booleanValue())
          {
            points.addElement(new Point(cell.x, cell.y - 1));
            points.addElement(new Point(cell.x + 1, cell.y - 1));
          }
        }
        rows--;
        if (cell.y < rows)
        {
          neighbors.addElement(grid[cell.x][(cell.y + 1)]);
          neighbors.addElement(grid[(cell.x + 1)][(cell.y + 1)]);
          if (withPoints.booleanValue())
          {
            points.addElement(new Point(cell.x, cell.y + 1));
            points.addElement(new Point(cell.x + 1, cell.y + 1));
          }
        }
      }
      cols--;
      if (cell.x < cols)
      {
        neighbors.addElement(grid[(cell.x + 1)][cell.y]);
        if (withPoints.booleanValue())
          points.addElement(new Point(cell.x + 1, cell.y));
      }
    }
    // Each neighbour slot was appended together with its coordinates, so index k in both vectors
    // refers to the same cell; empty cells (null) are replaced by their Point. The result then
    // mixes PuzzleBubble and Point entries, which canReach, containsPoint and spawnFromStock tell
    // apart with instanceof.
    if (withPoints.booleanValue())
    {
      int k = neighbors.size() - 1;
      int pointCount = points.size();
      while (k >= 0)
      {
        if ((neighbors.elementAt(k) == null) && (k < pointCount))
          neighbors.set(k, points.elementAt(k));
        k--;
      }
    }
    return neighbors;
  }

  /**
   * Gathers bubbles up to three steps from the origin: for each given neighbour, that neighbour's
   * neighbours and theirs. The origin is excluded and each bubble appears at most once.
   */
  private Vector getConnectedBubbles(Vector neighbors, PuzzleBubble origin)
  {
    Vector connected = new Vector();
    int count = neighbors.size();
    for (int j = 0; j < count; j++)
    {
      PuzzleBubble neighbor = (PuzzleBubble)neighbors.elementAt(j);
      if (neighbor != null)
      {
        Vector ring = new Vector();
        ring = getNeighbors(neighbor.getGridPosition(), Boolean.valueOf(false));
        for (int k = 0; k < ring.size(); k++)
          if (ring.elementAt(k) != null)
          {
            // Removing before adding keeps a single copy of each bubble and moves it to the end;
            // removing origin each time keeps it out even when a ring reaches it again.
            connected.remove(origin);
            connected.remove(ring.elementAt(k));
            connected.add(ring.elementAt(k));
            Vector outerRing = new Vector();
            outerRing = getNeighbors(((PuzzleBubble)ring.elementAt(k)).getGridPosition(), Boolean.valueOf(false));
            for (int m = 0; m < outerRing.size(); m++)
              if (outerRing.elementAt(m) != null)
              {
                connected.remove(origin);
                connected.remove(outerRing.elementAt(m));
                connected.add(outerRing.elementAt(m));
              }
            outerRing.clear();
          }
        ring.clear();
      }
    }
    connected.remove(origin);
    return connected;
  }

  // Candidate cells for a bubble landing on an occupied cell, ordered by shot direction
  private void addAimPoints(Vector aimPoints, Point cell)
  {
    // Candidates are cells around the occupied contact cell, in the order they should be tried;
    // callers take the first one that is free, so this order is the landing preference. The
    // comparison with wallX also updates goingRight, which changes getNeighbors' ordering for the
    // rest of the shot.
    PuzzleBubble[][] grid = GameForm.grid;
    int cols = grid.length;
    int rows = grid[0].length;
    if (this.posX > this.wallX)
    {
      Log.e("tag", "向右边发射！！！");
      this.goingRight = false;
      // Shot right of wallX, even row: the left cell is tried first, then the row below, then the
      // right cell, then the row above.
      if (cell.y % 2 == 0)
      {
        if (cell.x > 0)
          aimPoints.addElement(new Point(cell.x - 1, cell.y));
        rows--;
        if (cell.y < rows)
        {
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y + 1));
          if (cell.x < cols - 1)
            aimPoints.addElement(new Point(cell.x, cell.y + 1));
        }
        cols--;
        if (cell.x < cols)
          aimPoints.addElement(new Point(cell.x + 1, cell.y));
        if (cell.y > 0)
        {
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y - 1));
        }
      }
      else
      {
        if ((cell.y > 0) && (cell.x > 0))
          aimPoints.addElement(new Point(cell.x - 1, cell.y));
        rows--;
        if (cell.y < rows)
        {
          aimPoints.addElement(new Point(cell.x, cell.y + 1));
          if (cell.x < cols - 1)
            aimPoints.addElement(new Point(cell.x + 1, cell.y + 1));
        }
        // This x+1 candidate is not bounded by the board width; it can only be chosen if it equals
        // a free cell listed by getNeighbors, which lists in-range cells only.
        if (cell.y > 0)
          aimPoints.addElement(new Point(cell.x + 1, cell.y));
        if (cell.y > 0)
        {
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
          if (cell.x < cols - 1)
            aimPoints.addElement(new Point(cell.x + 1, cell.y - 1));
        }
      }
    }
    else if (this.posX < this.wallX)
    {
      // Shot left of wallX: the right cell is tried first, then the row below, then left and upper
      // cells. Some candidates repeat, such as (x-1, y-1) in an even row; a repeat only costs one
      // more test.
      this.goingRight = true;
      Log.e("tag", "向左边发射！！！");
      if (cell.y % 2 == 0)
      {
        if ((cell.y < rows - 1) && (cell.x < cols - 1))
          aimPoints.addElement(new Point(cell.x + 1, cell.y));
        rows--;
        if (cell.y < rows)
        {
          aimPoints.addElement(new Point(cell.x, cell.y + 1));
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y + 1));
        }
        if ((cell.y > 0) && (cell.x > 0))
          aimPoints.addElement(new Point(cell.x - 1, cell.y));
        if ((cell.y > 0) && (cell.x > 0))
          aimPoints.addElement(new Point(cell.x - 1, cell.y - 1));
        if ((cell.y > 0) && (cell.x > 0))
        {
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y - 1));
        }
      }
      else
      {
        if ((cell.y < rows - 1) && (cell.x < cols - 1))
          aimPoints.addElement(new Point(cell.x + 1, cell.y));
        rows--;
        if (cell.y < rows)
        {
          if (cell.x < cols - 1)
            aimPoints.addElement(new Point(cell.x + 1, cell.y + 1));
          aimPoints.addElement(new Point(cell.x, cell.y + 1));
        }
        if ((cell.y > 0) && (cell.x > 0))
          aimPoints.addElement(new Point(cell.x - 1, cell.y));
        if (cell.y > 0)
        {
          cols--;
          if (cell.x < cols)
            aimPoints.addElement(new Point(cell.x + 1, cell.y - 1));
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
        }
      }
    }
    else
    {
      Log.e("tag", "居中发射！！！");
      // posX exactly equal to wallX leaves goingRight unchanged; in an even row the same-row cells
      // come first, but only when the cell is not in the last row.
      if (cell.y % 2 == 0)
      {
        if (cell.y < rows - 1)
        {
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y));
          cols--;
          if (cell.x < cols)
            aimPoints.addElement(new Point(cell.x + 1, cell.y));
        }
        rows--;
        if (cell.y < rows)
        {
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y + 1));
          aimPoints.addElement(new Point(cell.x, cell.y + 1));
        }
        if (cell.y > 0)
        {
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
          if (cell.x > 0)
            aimPoints.addElement(new Point(cell.x - 1, cell.y - 1));
        }
      }
      else
      {
        if ((cell.y < rows - 1) && (cell.x < cols - 1))
          aimPoints.addElement(new Point(cell.x + 1, cell.y));
        if ((cell.y > 0) && (cell.x < cols - 1))
          aimPoints.addElement(new Point(cell.x - 1, cell.y));
        rows--;
        if (cell.y < rows)
        {
          if (cell.x < cols - 1)
            aimPoints.addElement(new Point(cell.x + 1, cell.y + 1));
          aimPoints.addElement(new Point(cell.x, cell.y + 1));
        }
        if (cell.y > 0)
        {
          cols--;
          if (cell.x < cols)
            aimPoints.addElement(new Point(cell.x + 1, cell.y - 1));
          aimPoints.addElement(new Point(cell.x, cell.y - 1));
        }
      }
    }
  }

  // Gathers the same-colour cluster; kinds 7 and 47 match any colour
  private void floodFill(Vector cluster, Vector neighbors, boolean direction)
  {
    // The shooter adds itself first, so element 0 of the cluster is the bubble that started the
    // search; recursive calls add their own bubble only if it is missing.
    if (!cluster.contains(this)) cluster.addElement(this);
    // A wildcard start switches on the shared matchMode for the rest of the shot.
    if (direction)
      matchMode = true;
    int count = neighbors.size();
    // Counts wildcards (kinds 7 and 47) already in the cluster; with more than two, this call
    // stops expanding as a wildcard and falls back to colour matching.
    int wildcards = 0;
    for (int k = 0; k < cluster.size(); k++)
      if ((((PuzzleBubble)cluster.elementAt(k)).kind == 7) || (((PuzzleBubble)cluster.elementAt(k)).kind == 47))
        wildcards++;
    if (wildcards > 2)
      direction = false;
    for (int i = 0; i < count; i++)
    {
      PuzzleBubble other = (PuzzleBubble)neighbors.elementAt(i);
      if (other == null)
        continue;
      // Wildcard expansion descends into every non-null neighbour without any colour test, passing
      // the wildcard flag on only when that neighbour is itself kind 7 or 47.
      if (direction)
      {
        other.floodFill(cluster, other.getNeighbors(other.getGridPosition(), Boolean.valueOf(false)), (other.kind == 7) || (other.kind == 47));
      }
      else
      {
        // wildcardKind is this bubble's kind when the neighbour is a wildcard and -1 otherwise;
        // only its sign is used below.
        int wildcardKind = other.kind == 7 ? (other.kind == 7 ? this.kind : -1)
            : other.kind == 47 ? (other.kind == 47 ? this.kind : -1) : -1;
        // Visited neighbours are not searched again, but in matchMode they are still added when
        // they share this kind directly, through the +30, +39 or +48 offsets, or are wildcards.
        if (other.visited)
        {
          if ((matchMode) && ((other.kind == this.kind) || (other.kind - 30 == this.kind) || (other.kind - 39 == this.kind) || (other.kind - 48 == this.kind) || (other.kind == 7) || (other.kind == 47)) && (!cluster.contains(other)))
            cluster.add(other);
        }
        else
        {
          // Marking before recursing is what ends the search on the cyclic hex graph; a neighbour
          // that then fails the colour test stays marked, so later encounters go through the
          // visited branch.
          other.visited = true;
          Vector next;
          boolean nextWildcard;
          if (wildcardKind >= 0)
          {
            next = other.getNeighbors(other.getGridPosition(), Boolean.valueOf(false));
            nextWildcard = true;
          }
          else
          {
            // Variant kinds are reduced to a colour index 0-6 before comparing: 17-23 through (k -
            // 3) % 7, and 39-45, 48-54 and 30-36 by subtracting their base. For example 19 gives
            // 16 % 7 = 2, and 41 and 32 both give 2, so all three match plain kind 2; kinds
            // outside these ranges are compared unchanged.
            int otherColor = other.kind;
            int ownColor = this.kind;
            if ((otherColor >= 17) && (otherColor <= 23))
            {
              otherColor -= 3;
              otherColor %= 7;
            }
            if ((otherColor >= 39) && (otherColor <= 45))
            {
              otherColor -= 39;
              otherColor %= 7;
            }
            if ((otherColor >= 48) && (otherColor <= 54))
            {
              otherColor -= 48;
              otherColor %= 7;
            }
            if ((otherColor >= 30) && (otherColor <= 36))
            {
              otherColor -= 30;
              otherColor %= 7;
            }
            if ((ownColor >= 17) && (ownColor <= 23))
            {
              ownColor -= 3;
              ownColor %= 7;
            }
            if ((ownColor >= 39) && (ownColor <= 45))
            {
              ownColor -= 39;
              ownColor %= 7;
            }
            if ((ownColor >= 48) && (ownColor <= 54))
            {
              ownColor -= 48;
              ownColor %= 7;
            }
            if ((ownColor >= 30) && (ownColor <= 36))
            {
              ownColor -= 30;
              ownColor %= 7;
            }
            if (otherColor != ownColor)
              continue;
            next = other.getNeighbors(other.getGridPosition(), Boolean.valueOf(false));
            nextWildcard = (other.kind == 7) || (other.kind == 47);
          }
          // The search continues from the matching neighbour with its own neighbour list, as a
          // wildcard only if that neighbour is one.
          other.floodFill(cluster, next, nextWildcard);
        }
      }
    }
  }

  /**
   * This returns true for kinds that carry a level counter. It decrements that counter only when
   * consume is set. Kind 13 reports false.
   */
  private static boolean decrementCounter(int kind, boolean consume)
  {
    boolean special = true;
    switch (kind)
    {
    // These counters feed the greater-than-zero guards in updateFlight, so the decrements here
    // decide when gem, coin, colour-bomb, mimic and ice handling stop running.
    case 38:
      if (consume)
        BallSelector.iceCount -= 1;
      break;
    case 28:
      if (consume)
        BallSelector.coinCount -= 1;
      break;
    case 25:
      if (consume)
        BallSelector.gemCount -= 1;
      break;
    case 46:
      if (consume)
        BallSelector.colorBombCount -= 1;
      break;
    case 37:
      if (consume)
        BallSelector.mimicCount -= 1;
      break;
    case 10:
      if (consume)
        BallSelector.paintCount0 -= 1;
      break;
    case 11:
      if (consume)
        BallSelector.paintCount1 -= 1;
      break;
    case 12:
      if (consume)
        BallSelector.paintCount2 -= 1;
      break;
    case 13:
      if (consume)
        BallSelector.paintCount3 -= 1;
      special = false;
      break;
    case 14:
      if (consume)
        BallSelector.paintCount4 -= 1;
      break;
    case 15:
      if (consume)
        BallSelector.paintCount5 -= 1;
      break;
    case 16:
      if (consume)
        BallSelector.paintCount6 -= 1;
      break;
    case 17:
      if (consume)
        BallSelector.spreadCount0 -= 1;
      break;
    case 18:
      if (consume)
        BallSelector.spreadCount1 -= 1;
      break;
    case 19:
      if (consume)
        BallSelector.spreadCount2 -= 1;
      break;
    case 20:
      if (consume)
        BallSelector.spreadCount3 -= 1;
      break;
    case 21:
      if (consume)
        BallSelector.spreadCount4 -= 1;
      break;
    case 22:
      if (consume)
        BallSelector.spreadCount5 -= 1;
      break;
    case 23:
      if (consume)
        BallSelector.spreadCount6 -= 1;
      break;
    case 39:
    case 40:
    case 41:
    case 42:
    case 43:
    case 44:
    case 45:
      if (consume)
        BallSelector.impPropCount -= 1;
      break;
    default:
      special = false;
    }
    return special;
  }

  /**
   * Applies one hit to the first boss (kind 80) among the neighbours, but only while the shooter
   * is not in row 0 and GameForm.canFire is set; it clears bubblesDescending, inputEnabled and
   * canFire first. Returns true only when that hit leaves hitsLeft at 0 or below.
   */
  private boolean handleBossHit(Vector neighbors)
  {
    boolean bossDefeated = false;
    for (int i = 0; i < neighbors.size(); i++)
      if (((PuzzleBubble)neighbors.elementAt(i) != null) && (((PuzzleBubble)neighbors.elementAt(i)).kind == 80) && (this.gridY > 0) && (GameForm.canFire))
      {
        GameForm.bubblesDescending = false;
        GameForm.inputEnabled = false;
        GameForm.canFire = false;
        PuzzleBubble boss = (PuzzleBubble)neighbors.elementAt(i);
        GameForm.bossBubble = boss;
        boss.hitsLeft -= 1;
        // The health bar frame is 6 - hitsLeft, so four hits from the starting 4 show frames 3, 4,
        // 5 and 6, and the bar is tweened 250 pixels to the right over half a second.
        if (GameScene.bossHealthBar != null)
        {
          ((Animation)GameScene.bossHealthBar.component).sendCommand((byte)4, new short[] { (short)(6 - GameForm.bossBubble.hitsLeft) });
          if (GameScene.bossHealthBar != null)
            Tween.to(GameScene.bossHealthBar, 0, 0.5F).target(GameScene.bossHealthBar.x + 250.0F, GameScene.bossHealthBar.y).start(Engine.tweenManager).setCallback(new SlideInCallback(this));
        }
        // A surviving boss plays action 4 once with BossRefillAction on its flag-2 event; a
        // defeated one plays action 5 with RemoveFrogAction instead.
        if (GameForm.bossBubble.hitsLeft > 0)
        {
          if (GameForm.bossBubble != null)
          {
            GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 4));
            ((Animation)GameForm.bossBubble.view.component).setAction((short)4);
            ((Animation)GameForm.bossBubble.view.component).sendCommand((byte)2, new short[] { 1 });
            GameForm.bossBubble.view.setFlagListener(2, new BossRefillAction(this));
          }
        }
        else
        {
          GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 5));
          ((Animation)GameForm.bossBubble.view.component).setAction((short)5);
          ((Animation)GameForm.bossBubble.view.component).sendCommand((byte)2, new short[] { 1 });
          GameForm.bossBubble.view.setFlagListener(2, new RemoveFrogAction(this));
          bossDefeated = true;
        }
        // Only one boss is hit per call.
        break;
      }
    return bossDefeated;
  }

  /**
   * With direction false this only tests that candidate is one of the free Points. With direction
   * true the free cell must also be in the contact cell's row and on the side matching travel: to
   * its left when the shot has not hit a wall, or hit one while goingRight is false; to its right
   * otherwise. Example: contact (4,3) with no bounce; a free (3,3) passes, while a free (4,4)
   * fails here and can only be taken by a later non-directional pass.
   */
  private boolean canReach(Vector freeCells, Point candidate, Point current, boolean direction)
  {
    if (!direction)
    {
      Iterator iterator = freeCells.iterator();
      while (iterator.hasNext())
      {
        Object item = iterator.next();
        if ((item instanceof Point) && (((Point)item).x == candidate.x) && (((Point)item).y == candidate.y))
          return true;
      }
      return false;
    }
    for (Object item : freeCells)
    {
      if (!(item instanceof Point))
        continue;
      Point free = (Point)item;
      if (!this.hitWall)
      {
        if ((current.x > free.x) && (current.y == free.y) && (free.x == candidate.x) && (free.y == candidate.y))
        {
          Log.e("tag", "checkpos   false  右边");
          return true;
        }
      }
      else if (!this.goingRight)
      {
        if ((current.x > free.x) && (current.y == free.y) && (free.x == candidate.x) && (free.y == candidate.y))
        {
          Log.e("tag", "checkpos   false  右边");
          return true;
        }
      }
      else if ((current.x < free.x) && (current.y == free.y) && (free.x == candidate.x) && (free.y == candidate.y))
      {
        Log.e("tag", "checkpos   false  左边");
        return true;
      }
    }
    return false;
  }

  // Kind 29 clears the whole row it sits in
  private boolean triggerLightning(Vector neighbors, boolean strict)
  {
    // With strict set, lightning fires only if the landing cell is empty or holds kind 29 itself;
    // the pierce shot passes false to skip this check.
    Point cell = getGridPosition();
    PuzzleBubble occupant = GameForm.grid[cell.x][cell.y];
    if ((strict) && (occupant != null) && (occupant.kind != 29))
      return false;
    PuzzleBubble[][] grid = GameForm.getGrid();
    // Walks neighbours from the end and handles only the first kind-29 bubble, returning right
    // after it.
    for (int i = neighbors.size() - 1; i >= 0; i--) {
      PuzzleBubble trigger = (PuzzleBubble)neighbors.elementAt(i);
      if ((trigger == null) || (trigger.kind != 29))
        continue;
      GameForm.resetCombo();
      GameForm.resetDropCombo();
      LightningEffect lightning = new LightningEffect(trigger.bounds.top);
      ((Animation)lightning.component).sendCommand((byte)2, new short[] { 0 });
      GameForm.lightningEffects.add(lightning);
      lightning.setFlagListener(2, new ClearListAction(this));
      SoundEffects.playLightningBurst();
      trigger.unregisterType();
      GameForm.removeActive(trigger);
      Point triggerCell = trigger.getGridPosition();
      // The shooter takes the trigger's cell and position before the row is cleared.
      GameForm.grid[triggerCell.x][triggerCell.y] = this;
      moveBoundsTo(new Point(trigger.bounds.left, trigger.bounds.top));
      int cols = grid.length;
      // Every bubble in the trigger's row is recovered and unregistered; spawnFromStock runs once
      // per cleared cell with the same neighbour list, so a paint or spread neighbour can use up
      // several stock units in one strike.
      for (int x = 0; x < cols; x++) {
        PuzzleBubble rowBubble = grid[x][triggerCell.y];
        if (rowBubble == null)
          continue;
        GameForm.addToRecovery(rowBubble);
        rowBubble.unregisterType();
        spawnFromStock(neighbors);
        grid[x][triggerCell.y] = null;
      }
      // The -100 offset keeps the current minRow in dropRowsFrom, and the trigger's slot is nulled
      // so the list no longer holds it.
      dropRowsFrom(triggerCell.y - 100);
      neighbors.set(i, null);
      return true;
    }
    return false;
  }

  // Marks bubbles still connected to the anchor row and drops the rest
  private static void dropRowsFrom(int row)
  {
    // Only rows of -2 or more replace minRow. Callers pass row - 100, so row 5 gives -95 and the
    // previous minRow is kept; dropRowsFrom(0) sets it to 0.
    if (row >= -2)
      minRow = row;
    PuzzleBubble[][] grid = GameForm.grid;
    int cols = grid.length;
    // A negative minRow maps to row 0, so with the default -1 the anchor row is the top one.
    int anchorRow = minRow < 0 ? 0 : minRow < grid[0].length ? minRow : grid[0].length;
    // Each bubble in the anchor row starts a flood through markConnectedDrop that sets checked on
    // everything reachable, skipping bubbles whose gridY is below minRow.
    for (int x = 0; x < cols; x++)
    {
      PuzzleBubble bubble = grid[x][anchorRow];
      if ((bubble == null) || (bubble.gridY < minRow) || (bubble.checked))
        continue;
      bubble.markConnectedDrop();
    }
    int rows = grid[0].length;
    int dropped = 0;
    // Any bubble left unchecked is no longer linked to the anchor row: it goes to the falling
    // list, is unregistered, has its counter decremented and leaves the grid. The first such
    // bubble resets the drop combo, once per call.
    for (int x = 0; x < cols; x++)
      for (int y = 0; y < rows; y++)
      {
        PuzzleBubble bubble = grid[x][y];
        if ((bubble == null) || (bubble.gridY < minRow) || (bubble.checked))
          continue;
        dropped++;
        if (dropped == 1)
          GameForm.resetDropCombo();
        GameForm.addToFallingList(bubble);
        bubble.unregisterType();
        decrementCounter(bubble.kind, true);
        grid[x][y] = null;
      }
    // Survivors lose their checked mark, so the next call starts unmarked.
    for (int x = 0; x < cols; x++)
      for (int y = 0; y < rows; y++)
      {
        PuzzleBubble bubble = grid[x][y];
        if (bubble != null)
          bubble.checked = false;
      }
  }

  /**
   * Coins (kind 28) next to the shot become a CoinSprite flying to the gold counter, are removed
   * and lower coinCount. It acts only when the contact cell is empty or itself a coin, handles
   * every coin in the list and nulls each handled slot.
   */
  private boolean triggerExplosion(Vector neighbors)
  {
    boolean triggered = false;
    Point cell = getGridPosition();
    PuzzleBubble occupant = GameForm.grid[cell.x][cell.y];
    if ((occupant == null) || (occupant.kind == 28))
      for (int i = neighbors.size() - 1; i >= 0; i--)
      {
        PuzzleBubble coinBubble = (PuzzleBubble)neighbors.elementAt(i);
        if ((coinBubble == null) || (coinBubble.kind != 28))
          continue;
        CoinSprite coin = new CoinSprite();
        coin.setPosition(coinBubble.bounds.left, coinBubble.bounds.top);
        coin.flyTo(coin, GameScene.puzzleGoldNum);
        GameForm.flyingCoins.add(coin);
        coinBubble.unregisterType();
        BallSelector.coinCount -= 1;
        GameForm.removeActive(coinBubble);
        Point coinCell = coinBubble.getGridPosition();
        GameForm.grid[coinCell.x][coinCell.y] = null;
        neighbors.set(i, null);
        triggered = true;
        SoundEffects.playCoinBurst();
      }
    return triggered;
  }

  private static boolean containsPoint(Vector freeCells, Point candidate)
  {
    for (Object item : freeCells)
    {
      // Only a free Point equal to the candidate makes this test true, with the same y and the same
      // x.
      if ((item instanceof Point) && (((Point)item).x == candidate.x) && (((Point)item).y == candidate.y))
        return true;
    }
    return false;
  }

  // Kind 9 bomb: removes the hit bubbles and their neighbours
  private void clearCluster(Vector neighbors, Point cell)
  {
    // Bomb shot (kind 9): the contact cell's occupant is removed, then each hit neighbour and each
    // of that neighbour's own neighbours except kind 27, so kind 27 survives the blast. The bomb
    // itself leaves play instead of joining the grid, and the grid is then checked for hanging
    // bubbles.
    int i = neighbors.size() - 1;
    PuzzleBubble[][] grid = GameForm.grid;
    PuzzleBubble occupant = grid[cell.x][cell.y];
    // This occupant is removed without going to the recovery list, unlike the blast victims below.
    if (occupant != null)
    {
      occupant.unregisterType();
      GameForm.removeActive(occupant);
      grid[cell.x][cell.y] = null;
    }
    while (i >= 0)
    {
      PuzzleBubble hit = (PuzzleBubble)neighbors.elementAt(i);
      if (hit != null)
      {
        // The neighbour list is built by this bubble for the hit's cell, so its order follows this
        // shot's goingRight.
        Vector around = getNeighbors(hit.getGridPosition(), Boolean.valueOf(false));
        int count = around.size();
        for (int k = 0; k < count; k++)
        {
          PuzzleBubble other = (PuzzleBubble)around.elementAt(k);
          if ((other != null) && (other.kind != 27))
          {
            Point otherCell = other.getGridPosition();
            other.unregisterType();
            GameForm.addToRecovery(other);
            GameForm.removeActive(other);
            grid[otherCell.x][otherCell.y] = null;
            decrementCounter(other.kind, true);
          }
        }
        if (hit.kind != 27)
        {
          Point hitCell = hit.getGridPosition();
          hit.unregisterType();
          GameForm.removeActive(hit);
          grid[hitCell.x][hitCell.y] = null;
          decrementCounter(hit.kind, true);
        }
      }
      i--;
    }
    this.inFlight = true;
    GameForm.removeActive(this);
    dropRowsFrom(cell.y - 100);
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    // The blast effect is placed one bubble size right of and below the bomb's top-left corner.
    GameForm.playBombAt(this.posX + GameForm.bubbleSize, this.posY + GameForm.bubbleSize);
    SoundEffects.playBombBurst();
  }

  /**
   * Gems (kind 25) next to the shot pop with a BallBgForm centred on the gem, are removed and
   * lower gemCount; like the coin check it needs an empty or gem contact cell, and it handles
   * every gem in the list.
   */
  private boolean collectGem(Vector neighbors)
  {
    boolean collected = false;
    Point cell = getGridPosition();
    PuzzleBubble occupant = GameForm.grid[cell.x][cell.y];
    if ((occupant == null) || (occupant.kind == 25))
      for (int i = neighbors.size() - 1; i >= 0; i--)
      {
        PuzzleBubble gem = (PuzzleBubble)neighbors.elementAt(i);
        if ((gem == null) || (gem.kind != 25))
          continue;
        if (GameForm.poppingBubbles == null)
          GameForm.poppingBubbles = new Vector();
        BallBgForm pop = new BallBgForm(gem.bounds.left + GameForm.bubbleSize * 0.5F, gem.bounds.top + GameForm.bubbleSize * 0.5F);
        pop.chainFade(pop);
        GameForm.poppingBubbles.addElement(pop);
        gem.unregisterType();
        BallSelector.gemCount -= 1;
        GameForm.removeActive(gem);
        Point gemCell = gem.getGridPosition();
        GameForm.grid[gemCell.x][gemCell.y] = null;
        neighbors.set(i, null);
        collected = true;
      }
    return collected;
  }

  // Kind 8 pierces through the bubbles in its path
  private void settleBubbles(Vector neighbors, Point cell)
  {
    // Pierce shot (kind 8), run every tick while it crosses the board: the occupant of its current
    // cell and each neighbour, walked from the end, are recovered, unregistered and cleared. A
    // lightning bubble (29) ends the pierce by removing the shot and firing lightning without the
    // strict check; a boss (80) ends it by removing the shot and clearing the shot's cell.
    int i = neighbors.size() - 1;
    PuzzleBubble[][] grid = GameForm.grid;
    PuzzleBubble occupant = grid[cell.x][cell.y];
    if (occupant != null)
    {
      GameForm.addToRecovery(occupant);
      occupant.unregisterType();
      decrementCounter(occupant.kind, true);
      grid[cell.x][cell.y] = null;
    }
    while (i >= 0)
    {
      PuzzleBubble hit = (PuzzleBubble)neighbors.elementAt(i);
      if (hit == null)
      {
        i--;
        continue;
      }
      if (hit.kind == 29)
      {
        this.inFlight = true;
        GameForm.removeActive(this);
        triggerLightning(neighbors, false);
        break;
      }
      if (hit.kind == 80)
      {
        this.inFlight = true;
        GameForm.removeActive(this);
        Point ownCell = getGridPosition();
        GameForm.grid[ownCell.x][ownCell.y] = null;
        break;
      }
      Point hitCell = hit.getGridPosition();
      GameForm.addToRecovery(hit);
      hit.unregisterType();
      decrementCounter(hit.kind, true);
      grid[hitCell.x][hitCell.y] = null;
      i--;
    }
    GameForm.moveToFront(this);
  }

  /**
   * True when any neighbour's top-left lies within bubbleSize - 6.0192378865 pixels of this one's,
   * compared as squares. With bubbleSize 40 that is about 33.98 pixels, 1154.6 squared, so two
   * bubbles overlap by about 6 pixels before contact counts.
   */
  private boolean overlapsAny(Vector neighbors)
  {
    for (PuzzleBubble other : (Vector<PuzzleBubble>)neighbors)
    {
      if ((other != null) && (Math.pow(Math.abs(other.posX - this.posX), 2.0D) + Math.pow(Math.abs(other.posY - this.posY), 2.0D) <= (GameForm.bubbleSize - 4.0192378865D - 2.0D) * (GameForm.bubbleSize - 4.0192378865D - 2.0D)))
        return true;
    }
    return false;
  }

  /**
   * Rectangles are int[4] in the same {left, top, right, bottom} layout as ownRect, which is built
   * from the bubble's position and size; null entries are skipped. The first match stores its
   * index in frameIndex and sets frameAbove when the bubble's top is lower on screen than the
   * rectangle's.
   */
  private boolean collidesWithRects(Vector rects)
  {
    boolean hit = false;
    int[] ownRect = { (int)this.posX, (int)this.posY, (int)(this.posX + GameForm.bubbleSize), (int)(this.posY + GameForm.bubbleSize) };
    if (rects.size() > 0)
    {
      for (int i = 0; i < rects.size(); i++) {
        int[] rect = (int[])rects.elementAt(i);
        if ((rect != null) && (Geometry.intersects(rect, ownRect)))
        {
          this.frameIndex = i;
          if (ownRect[1] > rect[1])
          {
            this.frameAbove = true;
          }
          else
            this.frameAbove = false;
          return true;
        }
      }
      return hit;
    }
    return hit;
  }

  /**
   * For each neighbour, its direction from this bubble's cell selects up to two cells one step
   * further out beyond that neighbour, and their grid contents are collected, nulls included. The
   * result becomes GameForm.hitOuterBubbles when a shot sticks.
   */
  private Vector getTargets(Vector neighbors)
  {
    int i = neighbors.size() - 1;
    Vector targets = new Vector();
    PuzzleBubble[][] grid = GameForm.getGrid();
    int lastCol = grid.length - 1;
    int lastRow = grid[0].length - 1;
    Point own = getGridPosition();
    while (i >= 0)
    {
      PuzzleBubble neighbor = (PuzzleBubble)neighbors.elementAt(i);
      if (neighbor != null)
      {
        Point other = neighbor.getGridPosition();
        // An even own row uses these offsets; the odd-row rules further down use the
        // half-bubble-shifted offsets.
        if (own.y % 2 == 0)
        {
          if ((other.x < own.x) && (other.y == own.y))
          {
            if (other.x > 0)
              targets.addElement(grid[(other.x - 1)][other.y]);
            if (other.y < lastRow)
              targets.addElement(grid[other.x][(other.y + 1)]);
          }
          else if ((other.x == own.x) && (other.y > own.y))
          {
            if (other.y < lastRow)
            {
              targets.addElement(grid[other.x][(other.y + 1)]);
              if (other.x > 0)
                targets.addElement(grid[(other.x - 1)][(other.y + 1)]);
            }
          }
          else if ((other.x > own.x) && (other.y > own.y))
          {
            if (other.y < lastRow)
              targets.addElement(grid[other.x][(other.y + 1)]);
            if (other.x < lastCol)
              targets.addElement(grid[(other.x + 1)][other.y]);
          }
          else if ((other.x > own.x) && (other.y == own.y))
          {
            if (other.x < lastCol)
            {
              targets.addElement(grid[(other.x + 1)][other.y]);
              if (other.y > 0)
                targets.addElement(grid[(other.x + 1)][(other.y - 1)]);
            }
          }
          else if ((other.x > own.x) && (other.y < own.y))
          {
            if (other.y > 0)
            {
              targets.addElement(grid[other.x][(other.y - 1)]);
              if (other.x > 0)
                targets.addElement(grid[(other.x - 1)][(other.y - 1)]);
            }
          }
          else if ((other.x == own.x) && (other.y < own.y))
            if (other.x > 0)
            {
              targets.addElement(grid[(other.x - 1)][other.y]);
              if (other.y > 0)
                targets.addElement(grid[(other.x - 1)][(other.y - 1)]);
            }
        }
        else if ((other.x < own.x) && (other.y == own.y))
        {
          if (other.x > 0)
          {
            targets.addElement(grid[(other.x - 1)][other.y]);
            if (other.y < lastRow)
              targets.addElement(grid[(other.x - 1)][(other.y + 1)]);
          }
        }
        else if ((other.x == own.x) && (other.y > own.y))
        {
          if (other.y < lastRow)
          {
            targets.addElement(grid[other.x][(other.y + 1)]);
            if (other.x < lastCol)
              targets.addElement(grid[(other.x + 1)][(other.y + 1)]);
          }
        }
        else if ((other.x > own.x) && (other.y > own.y))
        {
          if (other.x < lastCol)
          {
            targets.addElement(grid[(other.x + 1)][other.y]);
            if (other.y < lastRow)
              targets.addElement(grid[(other.x + 1)][(other.y + 1)]);
          }
        }
        else if ((other.x > own.x) && (other.y == own.y))
        {
          if (other.x < lastCol)
            targets.addElement(grid[(other.x + 1)][other.y]);
          if (other.y > 0)
            targets.addElement(grid[other.x][(other.y - 1)]);
        }
        else if ((other.x == own.x) && (other.y < own.y))
        {
          if (other.y > 0)
          {
            targets.addElement(grid[other.x][(other.y - 1)]);
            if (other.x < lastCol)
              targets.addElement(grid[(other.x + 1)][(other.y - 1)]);
          }
        }
        else if ((other.x < own.x) && (other.y < own.y))
        {
          if (other.x > 0)
          {
            targets.addElement(grid[(other.x - 1)][other.y]);
            if (other.y > 0)
              targets.addElement(grid[other.x][(other.y - 1)]);
          }
        }
      }
      i--;
    }
    return targets;
  }

  // Kinds 10-16 repaint their neighbours, kinds 17-23 fill the free cells around them
  private static void spawnFromStock(Vector neighbors)
  {
    // Static, so new bubbles use the shared ballSelector. The scan walks neighbours from the end
    // and stops at the first paint (10-16) or spread (17-23) bubble whose stock counter is above
    // 0, using up one unit; if none qualifies, both flags end false.
    int i = neighbors.size() - 1;
    PuzzleBubble source = null;
    int stockKind = -1;
    boolean spread;
    boolean paint;
    while (true)
    {
      if (i < 0)
      {
        spread = false;
        paint = false;
        break;
      }
      source = (PuzzleBubble)neighbors.elementAt(i);
      if (source != null)
      {
        stockKind = source.kind;
        if (stockKind == 10)
        {
          if (BallSelector.paintCount0 > 0)
          {
            BallSelector.paintCount0 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 11)
        {
          if (BallSelector.paintCount1 > 0)
          {
            BallSelector.paintCount1 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 12)
        {
          if (BallSelector.paintCount2 > 0)
          {
            BallSelector.paintCount2 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 13)
        {
          if (BallSelector.paintCount3 > 0)
          {
            BallSelector.paintCount3 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 14)
        {
          if (BallSelector.paintCount4 > 0)
          {
            BallSelector.paintCount4 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 15)
        {
          if (BallSelector.paintCount5 > 0)
          {
            BallSelector.paintCount5 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 16)
        {
          if (BallSelector.paintCount6 > 0)
          {
            BallSelector.paintCount6 -= 1;
            spread = false;
            paint = true;
            break;
          }
        }
        else if (stockKind == 17)
        {
          if (BallSelector.spreadCount0 > 0)
          {
            BallSelector.spreadCount0 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if (stockKind == 18)
        {
          if (BallSelector.spreadCount1 > 0)
          {
            BallSelector.spreadCount1 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if (stockKind == 19)
        {
          if (BallSelector.spreadCount2 > 0)
          {
            BallSelector.spreadCount2 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if (stockKind == 20)
        {
          if (BallSelector.spreadCount3 > 0)
          {
            BallSelector.spreadCount3 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if (stockKind == 21)
        {
          if (BallSelector.spreadCount4 > 0)
          {
            BallSelector.spreadCount4 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if (stockKind == 22)
        {
          if (BallSelector.spreadCount5 > 0)
          {
            BallSelector.spreadCount5 -= 1;
            spread = true;
            paint = false;
            break;
          }
        }
        else if ((stockKind == 23) && (BallSelector.spreadCount6 > 0))
        {
          BallSelector.spreadCount6 -= 1;
          spread = true;
          paint = false;
          break;
        }
      }
      i--;
    }
    // When the scan ran out, source and stockKind may still hold the last bubble read, but both
    // flags are then false and neither branch runs.
    if ((source != null) && (stockKind >= 0))
    {
      if (paint)
      {
        // setType turns the source into its plain colour, for example 10 becomes (10 - 3) % 7 = 0,
        // and each neighbour other than kinds 24, 26, 27 and the original stock kind is repainted
        // to that colour after its counter is decremented.
        source.setType(stockKind);
        Vector around = source.getNeighbors(source.getGridPosition(), Boolean.valueOf(false));
        for (int j = around.size() - 1; j >= 0; j--)
        {
          PuzzleBubble other = (PuzzleBubble)around.elementAt(j);
          if ((other == null) || (other.kind == stockKind) || (other.kind == 26) || (other.kind == 24) || (other.kind == 27))
            continue;
          decrementCounter(other.kind, true);
          other.setType(stockKind);
        }
      }
      if (spread)
      {
        // Spread: the source becomes its plain colour and a new bubble of that colour is created
        // in each empty neighbour cell; getNeighbors is asked for Points so free cells can be told
        // apart from bubbles.
        source.setType(stockKind);
        Vector around = source.getNeighbors(source.getGridPosition(), Boolean.valueOf(true));
        int j = around.size() - 1;
        PuzzleBubble[][] grid = GameForm.grid;
        while (j >= 0)
        {
          Object item = around.elementAt(j);
          if ((item != null) && ((item instanceof Point)) && (stockKind < BallSelector.tilePool.size()))
          {
            // The stock kind is reduced to a colour on first use, for example 19 gives 16 % 7 = 2;
            // from then on it is 6 or less and stays unchanged.
            if (stockKind > 6)
              stockKind = (stockKind - 3) % 7;
            Point cell = (Point)item;
            // Empty cells in column 0 of odd rows are skipped.
            if ((cell.y % 2 != 0) && (cell.x <= 0))
            {
              j--;
              continue;
            }
            // Pixel x of a cell is x * bubbleSize + 9, plus half a bubble on odd rows; with
            // bubbleSize 40, cell (2,1) starts at 80 + 9 + 20 = 109.
            int left = (int)(cell.x * GameForm.bubbleSize + 9 + cell.y % 2 * GameForm.bubbleSize * 0.5F);
            // The row pitch is bubbleSize - 4.0192378865, so rows overlap vertically. For a size
            // of 40, row 3 sits about 107.9 pixels below gridTopY, before gridOffsetY is
            // added.
            int top = (int)(GameForm.gridTopY + cell.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
            PuzzleBubble spawned = new PuzzleBubble(new Rect(left, top, GameForm.bubbleSize + left, GameForm.bubbleSize + top), stockKind, ballSelector, cell.x, cell.y);
            grid[cell.x][cell.y] = spawned;
            GameForm.addToActive(spawned);
          }
          j--;
        }
      }
    }
  }

  /**
   * Trims a wildcard-mode cluster of three or more. Plain kinds are counted, and kinds with a
   * special counter get -5 so wildcards alone cannot lift them to three. Wildcards count once,
   * plus each later wildcard within bubbleSize pixels of the first. Each kind whose count plus
   * wildcards is below 3 is removed, except kinds 30-36, 39-45 and 48-54; one wildcard, one kind-0
   * and three kind-1 bubbles lose the kind-0 (1 + 1 = 2) and keep the kind-1 ones (3 + 1 = 4).
   */
  private static void removeIsolatedBubbles(Vector cluster)
  {
    PuzzleBubble bubble = null;
    if (cluster.size() >= 3)
    {
      int i = cluster.size() - 1;
      int[] kindCounts = new int[BallSelector.tilePool.size()];
      PuzzleBubble firstWildcard = null;
      int wildcards = 0;
      for (; i >= 0; i--)
      {
        bubble = (PuzzleBubble)cluster.elementAt(i);
        if (bubble != null)
        {
          if ((bubble.kind != 7) && (bubble.kind != 47))
          {
            if (bubble.kind < kindCounts.length)
            {
              kindCounts[bubble.kind] += 1;
              // With consume false, decrementCounter only reports whether the kind has a counter.
              if (decrementCounter(bubble.kind, false))
                kindCounts[bubble.kind] = -5;
            }
          }
          else if (firstWildcard == null)
          {
            wildcards++;
            firstWildcard = bubble;
          }
          else
          {
            // Wildcard closeness compares bounds' top-left corners, squared, against bubbleSize
            // squared.
            Rect first = firstWildcard.bounds;
            Rect other = bubble.bounds;
            int dx2 = (first.left - other.left) * (first.left - other.left);
            int dy = first.top - other.top;
            if ((first.top - other.top) * dy + dx2 <= GameForm.bubbleSize * GameForm.bubbleSize)
              wildcards++;
          }
        }
      }
      // Without any wildcard the cluster is left as it is.
      if (wildcards > 0)
      {
        for (int k = kindCounts.length - 1; k >= 0; k--)
        {
          if (kindCounts[k] + wildcards < 3)
          {
            for (int j = cluster.size() - 1; j >= 0; j--)
            {
              bubble = (PuzzleBubble)cluster.elementAt(j);
              if ((bubble != null) && (k != 7) && (k != 47) && (bubble.kind == k) && ((bubble.kind < 39) || (bubble.kind > 45)) && ((bubble.kind < 48) || (bubble.kind > 54)) && ((bubble.kind < 30) || (bubble.kind > 36)))
                cluster.removeElementAt(j);
            }
          }
        }
        // The final filter keeps a member only if it is a wildcard or a bubble in this neighbour
        // list has its kind, or that kind plus 39 or 48; the list is built around the cell of the
        // bubble variable as the loops above left it. remove(j--) keeps the index on the next
        // element.
        Vector around = firstWildcard.getNeighbors(bubble.getGridPosition(), Boolean.valueOf(false));
        for (int j = 0; j < cluster.size(); j++)
        {
          boolean touches = false;
          for (int m = 0; m < around.size(); m++)
            if (((PuzzleBubble)cluster.elementAt(j) != null) && ((PuzzleBubble)around.elementAt(m) != null) && ((((PuzzleBubble)cluster.elementAt(j)).kind == ((PuzzleBubble)around.elementAt(m)).kind) || (((PuzzleBubble)cluster.elementAt(j)).kind == ((PuzzleBubble)around.elementAt(m)).kind - 39) || (((PuzzleBubble)cluster.elementAt(j)).kind == ((PuzzleBubble)around.elementAt(m)).kind - 48) || (((PuzzleBubble)cluster.elementAt(j)).kind == 7) || (((PuzzleBubble)cluster.elementAt(j)).kind == 47)))
              touches = true;
          if (!touches)
            cluster.remove(j--);
        }
      }
    }
  }

  // Kind 46 removes every bubble of the shooter's colour
  private boolean triggerColorBomb(Vector neighbors)
  {
    // Colour bomb (kind 46) next to the shot, with the contact cell empty or itself a colour bomb:
    // every grid bubble whose kind equals the shooter's, or the shooter's plus 39, is recovered,
    // unregistered and cleared, then the bomb is removed and colorBombCount lowered. A second bomb
    // in the same list finds none of that colour left but is still used up.
    Point cell = getGridPosition();
    PuzzleBubble[][] grid = GameForm.getGrid();
    PuzzleBubble occupant = GameForm.grid[cell.x][cell.y];
    boolean triggered = false;
    if ((occupant != null) && (occupant.kind != 46))
      triggered = false;
    else
    {
      for (int i = neighbors.size() - 1; i >= 0; i--)
      {
        PuzzleBubble bomb = (PuzzleBubble)neighbors.elementAt(i);
        if ((bomb == null) || (bomb.kind != 46))
          continue;
        int topRow = grid[0].length;
        PuzzleBubble[][] board = GameForm.grid;
        int cols = board.length;
        for (int x = 0; x < cols; x++)
        {
          for (PuzzleBubble other : board[x]) {
            // The plus-39 test also takes the shooter colour's 39-45 variants, for example kind 41
            // for a kind-2 shooter.
            if ((other == null) || ((other.kind != this.kind) && (other.kind - 39 != this.kind)))
              continue;
            Point otherCell = other.getGridPosition();
            GameForm.addToRecovery(other);
            other.unregisterType();
            decrementCounter(other.kind, true);
            if (otherCell.y < topRow)
              topRow = otherCell.y;
            other.checked = true;
            grid[otherCell.x][otherCell.y] = null;
          }
        }
        bomb.unregisterType();
        BallSelector.colorBombCount -= 1;
        GameForm.removeActive(bomb);
        Point bombCell = bomb.getGridPosition();
        GameForm.grid[bombCell.x][bombCell.y] = null;
        neighbors.set(i, null);
        triggered = true;
      }
    }
    return triggered;
  }

  // Kind 24 takes the shooter's place in the grid
  private boolean collectStar(Vector neighbors)
  {
    boolean collected = false;
    Point cell = getGridPosition();
    PuzzleBubble occupant = GameForm.grid[cell.x][cell.y];
    // The star burst applies only when the landing cell is empty or itself holds a star.
    if ((occupant == null) || (occupant.kind == 24))
    {
      for (int i = neighbors.size() - 1; i >= 0; i--)
      {
        PuzzleBubble star = (PuzzleBubble)neighbors.elementAt(i);
        if ((star == null) || (star.kind != 24))
          continue;
        if (GameForm.poppingBubbles == null)
          GameForm.poppingBubbles = new Vector();
        BallBgForm pop = new BallBgForm(star.bounds.left + GameForm.bubbleSize * 0.5F, star.bounds.top + GameForm.bubbleSize * 0.5F);
        pop.chainFade(pop);
        GameForm.poppingBubbles.addElement(pop);
        star.unregisterType();
        BallSelector.starCount -= 1;
        GameForm.removeActive(star);
        Point starCell = star.getGridPosition();
        GameForm.grid[starCell.x][starCell.y] = null;
        // Pierce (8) and bomb (9) shots keep moving; any other shot stops and takes the star's
        // cell and pixel position, which getGridPosition then returns because gridX and gridY are
        // set.
        if ((this.kind != 8) && (this.kind != 9))
        {
          this.inFlight = true;
          GameForm.comboStreak = 0;
          this.velY = 0.0D;
          this.velX = 0.0D;
          this.gridX = starCell.x;
          this.gridY = starCell.y;
          this.posX = star.posX;
          this.posY = star.posY;
        }
        // Returns after the first star, so at most one star is handled per call.
        GameForm.pushRowsDown();
        return true;
      }
      return false;
    }
    return collected;
  }

  /**
   * Picks a random cell for the idle wobble; when the cell is empty no neighbour list is stored,
   * and otherwise the list follows the chosen bubble's goingRight order.
   */
  public static void pickRandomBubble()
  {
    PuzzleBubble[][] grid = GameForm.getGrid();
    int x = (int)(Math.random() * grid.length);
    int y = (int)(Math.random() * grid[0].length);
    Point cell = new Point(x, y);
    GameForm.idleWobbleBubble = grid[x][y];
    if (GameForm.idleWobbleBubble != null)
      GameForm.idleWobbleNeighbors = GameForm.idleWobbleBubble.getNeighbors(cell, Boolean.valueOf(false));
  }

  /**
   * Matches this bubble's cell against the rows of bossFacingCells and sets the boss turn angle by
   * the matching index: 0-1 give -30, 2 gives -15, 3 gives 15, 4-5 give 30 and 6 gives 0; a match
   * at a later index returns true without changing the angle.
   */
  private boolean setAimFromSlot()
  {
    boolean found = false;
    for (int i = 0; i < GameForm.bossFacingCells.length; i++)
      if ((GameForm.bossFacingCells[i][0] == this.gridX) && (GameForm.bossFacingCells[i][1] == this.gridY))
      {
        if (i < 2)
          GameForm.bossTurnAngle = -30;
        else if (i < 3)
          GameForm.bossTurnAngle = -15;
        else if (i < 4)
          GameForm.bossTurnAngle = 15;
        else if (i < 6)
          GameForm.bossTurnAngle = 30;
        else if (i == 6)
          GameForm.bossTurnAngle = 0;
        found = true;
        break;
      }
    return found;
  }

  /**
   * Adds three bubbles, each with its own random colour 0-6, through the private straight-up
   * constructor at x 50, 250 and 350 and y shotCount * bubbleSize + 900; with shotCount 2 and
   * bubbleSize 40 that is y 980.
   */
  private static void spawnRowOfBubbles()
  {
    int top = AimPath.shotCount * GameForm.bubbleSize + 900;
    for (int j = 0; j < 3; j++)
    {
      int color = (int)(Math.random() * 7.0D);
      if (j == 0)
      {
        GameForm.addToActive(new PuzzleBubble(new Rect(50, top, GameForm.bubbleSize + 50, GameForm.bubbleSize + top), color, (BallSprite)BallSelector.tilePool.elementAt(color), ballSelector));
      }
      if (j == 1)
      {
        GameForm.addToActive(new PuzzleBubble(new Rect(250, top, GameForm.bubbleSize + 250, GameForm.bubbleSize + top), color, (BallSprite)BallSelector.tilePool.elementAt(color), ballSelector));
      }
      if (j != 2)
        continue;
      GameForm.addToActive(new PuzzleBubble(new Rect(350, top, GameForm.bubbleSize + 350, GameForm.bubbleSize + top), color, (BallSprite)BallSelector.tilePool.elementAt(color), ballSelector));
    }
  }

  /**
   * Depth-first flood that marks every bubble reachable through occupied neighbours, skipping
   * checked bubbles and those whose gridY is below minRow; the early return makes repeated entry
   * harmless.
   */
  private void markConnectedDrop()
  {
    if (this.checked)
      return;
    this.checked = true;
    Vector neighbors = getNeighbors(getGridPosition(), Boolean.valueOf(false));
    for (int i = neighbors.size() - 1; i >= 0; i--)
    {
      PuzzleBubble other = (PuzzleBubble)neighbors.elementAt(i);
      if ((other == null) || (other.gridY < minRow) || (other.checked))
        continue;
      other.markConnectedDrop();
    }
  }

  /**
   * Uses the bubble's stored gridX and gridY rather than getGridPosition, and returns
   * getConnectedBubbles for its direct neighbours: bubbles up to three steps away, excluding
   * itself.
   */
  public final Vector getNeighborsOf(PuzzleBubble bubble)
  {
    Vector neighbors = new Vector();
    int x = bubble.gridX;
    int y = bubble.gridY;
    neighbors = getNeighbors(new Point(x, y), Boolean.valueOf(false));
    return getConnectedBubbles(neighbors, bubble);
  }

  /**
   * Changes this bubble's kind in place. Kinds beyond the sprite pool are ignored, and kinds above
   * 6 are first reduced by (k - 3) % 7, so 17 gives 0 and 20 gives 3.
   */
  public final void setType(int newKind)
  {
    if (newKind >= BallSelector.tilePool.size())
      return;
    if (newKind > 6)
      newKind = (newKind - 3) % 7;
    // The selector hears of the removal of the old kind before the new kind is recorded, both with
    // the flag false.
    ballSelector.undoHit(this.kind, false);
    ballSelector.recordHit(newKind, false);
    this.component = ((BallSprite)BallSelector.tilePool.elementAt(newKind)).component;
    this.kind = newKind;
  }

  /**
   * Works on a copy, so a Rect handed to a constructor and stored as is does not get moved by this
   * call.
   */
  public final void moveBoundsTo(Point point)
  {
    this.bounds = new Rect(this.bounds);
    this.bounds.offsetTo(point.x, point.y);
  }

  @Override
  public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
  {
    // Drawing also clears the search marks, so floodFill and markConnectedDrop marks from one tick
    // do not carry into the next; the node's x and y are synced from the double position.
    this.visited = false;
    this.checked = false;
    this.x = ((float)this.posX);
    this.y = ((float)this.posY);
    this.view.drawAt(batch, this.x, this.y);
  }

  /**
   * Advances this bubble by 25 velocity steps at once, bouncing at the side limits, then, if this
   * bubble overlaps a neighbour or is above the grid top, snaps the argument into the cell under
   * the argument. Position and overlap tests use this bubble, while the cell, grid write and flags
   * go to the argument.
   */
  public final void snapToGrid(PuzzleBubble bubble)
  {
    this.posX += this.velX * 25.0D;
    this.posY += this.velY * 25.0D;
    if (this.posX >= this.rightEdge)
    {
      this.velX = (-this.velX);
      this.posX = (this.wallX = this.rightEdge);
    }
    else if (this.posX <= this.leftEdge)
    {
      this.velX = (-this.velX);
      this.posX = (this.wallX = this.leftEdge);
    }
    Point cell = bubble.getGridPosition();
    Vector neighbors = getNeighbors(cell, Boolean.valueOf(false));
    if ((overlapsAny(neighbors)) || (this.posY < GameForm.gridTopY + GameForm.gridOffsetY))
    {
      bubble.snapped = false;
      bubble.inFlight = true;
      bubble.posX = (cell.x * GameForm.bubbleSize + 9 + cell.y % 2 * GameForm.bubbleSize * 0.5F);
      bubble.posY = (GameForm.gridTopY + cell.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
      PuzzleBubble[][] grid = GameForm.getGrid();
      PuzzleBubble occupant = grid[cell.x][cell.y];
      if (occupant != null)
      {
        Vector aimPoints = new Vector();
        // When the cell is taken, the first aim point that appears among the free neighbour cells
        // replaces it; with none, this bubble stops and the argument leaves the active list
        // without being placed.
        addAimPoints(aimPoints, cell);
        Vector freeCells = getNeighbors(cell, Boolean.valueOf(true));
        boolean found = false;
        Iterator iterator = aimPoints.iterator();
        while (iterator.hasNext())
        {
          Point candidate = (Point)iterator.next();
          // Only plain membership is tested here, unlike the directional first passes in
          // updateFlight.
          if (!canReach(freeCells, candidate, cell, false))
            continue;
          cell.x = candidate.x;
          cell.y = candidate.y;
          found = true;
          break;
        }
        if (!found)
        {
          this.velY = 0.0D;
          this.velX = 0.0D;
          GameForm.removeActive(bubble);
          return;
        }
      }
      bubble.gridX = cell.x;
      bubble.gridY = cell.y;
      bubble.posX = (cell.x * GameForm.bubbleSize + 9 + cell.y % 2 * GameForm.bubbleSize * 0.5F);
      bubble.posY = (GameForm.gridTopY + cell.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
      if (occupant != null)
        moveBoundsTo(new Point((int)this.posX, (int)this.posY));
      getNeighbors(cell, Boolean.valueOf(false));
      this.velY = 0.0D;
      this.velX = 0.0D;
      grid[cell.x][cell.y] = bubble;
    }
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    // rowSpawned is cleared on every call, whether or not anything was snapped.
    GameForm.rowSpawned = false;
  }

  /**
   * Returns the stored cell once placed; otherwise converts pixels with the same layout used for
   * placement, offset by half a bubble so the nearest cell wins, then clamps into the grid.
   * Clamping means a shot still outside the board maps to an edge cell; the overlap test, not this
   * clamp, decides landing.
   */
  public final Point getGridPosition()
  {
    if ((this.gridX >= 0) && (this.gridY >= 0))
    {
      return new Point(this.gridX, this.gridY);
    }
    // Example with bubbleSize 40 and gridTopY and gridOffsetY at 0: posY 70 gives (70 + 20) /
    // 35.98 = 2.5, row 2, and posY 50 gives 1.95, row 1.
    int row = (int)Math.floor((this.posY - (GameForm.gridTopY - GameForm.bubbleSize * 0.5F) - GameForm.gridOffsetY) / (GameForm.bubbleSize - 4.0192378865D));
    double evenCol = (this.posX - (9.0F - GameForm.bubbleSize * 0.5F)) / GameForm.bubbleSize;
    double oddCol = (this.posX - 9.0D) / GameForm.bubbleSize;
    int col;
    // Odd rows subtract only the 9-pixel margin, so posX 109 in row 1 gives (109 - 9) / 40 = 2.5,
    // column 2; even rows add half a bubble first, so posX 89 gives (89 - 9 + 20) / 40 = 2.5, also
    // column 2.
    if (row % 2 == 1)
      col = (int)Math.floor(oddCol);
    else
      col = (int)Math.floor(evenCol);
    PuzzleBubble[][] grid = GameForm.grid;
    if (col > grid.length - 1)
      col = grid.length - 1;
    if (col < 0)
      col = 0;
    if (row < 0)
      row = 0;
    if (row > grid[0].length - 1)
      row = grid[0].length - 1;
    return new Point(col, row);
  }

  /**
   * Reverses the recordHit made by the grid constructors or by a sticking shot, calling undoHit
   * with true for this kind.
   */
  public final void unregisterType()
  {
    ballSelector.undoHit(this.kind, true);
  }

  public final boolean isInFlight()
  {
    return this.inFlight;
  }

  /**
   * nudgeDownFast, nudgeDown, ascend and ascendSlightly move the bubble 2, 1, -120 and -5 pixels
   * vertically only while inFlight is true, but always refresh the bounds from the current
   * position.
   */
  public final void nudgeDownFast()
  {
    if (this.inFlight)
      this.posY += 2.0D;
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  public final void nudgeDown()
  {
    if (this.inFlight)
      this.posY += 1.0D;
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  public final void ascend()
  {
    if (this.inFlight)
      this.posY -= 120.0D;
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  public final void ascendSlightly()
  {
    if (this.inFlight)
      this.posY -= 5.0D;
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  /**
   * Moves the bubble by its velocity, bouncing at the side limits like a shot, until it rises
   * above y 300; from then on it stops moving. The first call after that with inFlight false sets
   * inFlight, starts lifeTimer at 10 and moves the bubble from the active list to GameForm's
   * landing list; later calls only refresh the bounds.
   */
  public final void stepFall()
  {
    if (!this.reachedTop)
    {
      this.posX += this.velX;
      this.posY += this.velY;
      if (this.posX >= this.rightEdge)
      {
        this.velX = (-this.velX);
        this.posX = (this.wallX = this.rightEdge);
        this.hitWall = true;
      }
      else if (this.posX <= this.leftEdge)
      {
        this.velX = (-this.velX);
        this.posX = (this.wallX = this.leftEdge);
        this.hitWall = true;
      }
      if (this.posY < 300.0D)
        this.reachedTop = true;
    }
    else if (!this.inFlight)
    {
      this.inFlight = true;
      this.lifeTimer = 10;
      GameForm.removeActive(this);
      GameForm.addToLanding(this);
    }
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  /**
   * Per-tick update of a shot. It moves the bubble, records the cell and tries handlers in a fixed
   * order: off the top, then gem, coin and colour bomb while their counters are above 0, then
   * strict lightning, each ending the tick when it applies; then a star may relocate the shot
   * before the pierce logic or the contact test that lands it and resolves matches.
   */
  public final void updateFlight()
  {
    this.speedFactor -= 0.0005D;
    this.speedFactor = (this.speedFactor < 0.7D ? 1.0D : this.speedFactor);
    this.posX += this.velX * this.speedFactor;
    this.posY += this.velY * this.speedFactor;
    if (this.posX >= this.rightEdge)
    {
      this.velX = (-this.velX);
      this.posX = (this.wallX = this.rightEdge);
      this.hitWall = true;
    }
    else if (this.posX <= this.leftEdge)
    {
      this.velX = (-this.velX);
      this.posX = (this.wallX = this.leftEdge);
      this.hitWall = true;
    }
    Point cell = getGridPosition();
    this.path.add(cell);
    Vector neighbors = getNeighbors(cell, Boolean.valueOf(false));
    // Once the whole bubble is above y 0 (posY at or below -bubbleSize) it is taken out of play
    // and sent to recovery.
    if (this.posY <= -GameForm.bubbleSize)
    {
      this.inFlight = true;
      GameForm.removeActive(this);
      GameForm.addToRecovery(this);
    }
    else if ((BallSelector.gemCount > 0) && (collectGem(neighbors)))
    {
      // Removing a gem, coin or colour group can leave bubbles unsupported, so each trigger is
      // followed by dropRowsFrom; the colour bomb passes 0, which also raises minRow to 0.
      dropRowsFrom(cell.y - 100);
      moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    }
    else if ((BallSelector.coinCount > 0) && (triggerExplosion(neighbors)))
    {
      dropRowsFrom(cell.y - 100);
      moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    }
    else if ((BallSelector.colorBombCount > 0) && (triggerColorBomb(neighbors)))
    {
      dropRowsFrom(0);
      moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    }
    else if (triggerLightning(neighbors, true))
    {
      // A strict lightning strike consumes the shot; nothing else runs this tick.
      this.inFlight = true;
    }
    else
    {
      // The star handler may move the shot into the star's cell, so the cell is read again before
      // the pierce or contact logic uses it.
      if ((BallSelector.starCount > 0) && (collectStar(neighbors)))
        cell = getGridPosition();
      if (this.kind == 8)
      {
        // A pierce shot that reaches the grid top or leaves the screen ends here: any kind-29
        // neighbour fires without the strict check and the shot goes to recovery.
        if ((this.posY <= GameForm.gridTopY + GameForm.gridOffsetY) || (this.posY <= -GameForm.bubbleSize))
        {
          this.inFlight = true;
          triggerLightning(neighbors, false);
          GameForm.removeActive(this);
          GameForm.addToRecovery(this);
          this.flyInit = false;
        }
        else
        {
          // Inside the board a pierce shot clears its cell and neighbours on every tick, then
          // drops whatever is left hanging.
          if (!this.flyInit)
          {
            GameForm.resetCombo();
            GameForm.resetDropCombo();
            this.flyInit = true;
          }
          settleBubbles(neighbors, cell);
          dropRowsFrom(cell.y - 100);
          moveBoundsTo(new Point((int)this.posX, (int)this.posY));
        }
        return;
      }
      // Contact means overlapping a neighbour or passing the grid top; the shot is snapped to the
      // pixel position of the cell under it.
      if ((overlapsAny(neighbors)) || (this.posY < GameForm.gridTopY + GameForm.gridOffsetY))
      {
        this.inFlight = true;
        Point landing = getGridPosition();
        PuzzleBubble[][] grid = GameForm.getGrid();
        PuzzleBubble occupant = grid[landing.x][landing.y];
        this.posX = (landing.x * GameForm.bubbleSize + 9 + landing.y % 2 * GameForm.bubbleSize * 0.5F);
        this.posY = (GameForm.gridTopY + landing.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
        if (occupant != null)
          moveBoundsTo(new Point((int)this.posX, (int)this.posY));
        if (occupant != null)
        {
          // A gem or coin in the contact cell is used up and the shot takes its place; any other
          // occupant starts a search for a free adjacent cell: aim points with the directional
          // canReach test, the recorded path with that test, then aim points and the path by plain
          // membership. Only cells next to the contact cell can win, because the free list comes
          // from its neighbours.
          int occupantKind = occupant.kind;
          if ((occupantKind != 25) && (occupantKind != 28))
          {
            // The landing cell is taken: try aim points, then the flight path, for a free neighbour
            Vector aimPoints = new Vector();
            addAimPoints(aimPoints, landing);
            Vector freeCells = getNeighbors(landing, Boolean.valueOf(true));
            boolean found = false;
            for (Point candidate : (Vector<Point>)aimPoints)
            {
              if (!canReach(freeCells, candidate, landing, true))
                continue;
              found = true;
              Log.e("tag", "this bubble's position posList - true！！！");
              landing.x = candidate.x;
              landing.y = candidate.y;
              Log.e("tag", "currentPos.x  ====  " + landing.x);
              Log.e("tag", "currentPos.y  ====  " + landing.y);
              break;
            }
            // The path holds every cell the shot passed through, so an earlier cell next to the
            // contact cell can still be chosen.
            if (!found)
            {
              Iterator iterator = this.path.iterator();
              while (iterator.hasNext())
              {
                Point candidate = (Point)iterator.next();
                if (!canReach(freeCells, candidate, landing, true))
                  continue;
                found = true;
                Log.e("tag", "this bubble's position pointFlyVE！！！");
                landing.x = candidate.x;
                landing.y = candidate.y;
                Log.e("tag", "currentPos.x  ====  " + landing.x);
                Log.e("tag", "currentPos.y  ====  " + landing.y);
                break;
              }
            }
            if (!found)
            {
              Iterator iterator = aimPoints.iterator();
              while (iterator.hasNext())
              {
                Point candidate = (Point)iterator.next();
                if (!canReach(freeCells, candidate, landing, false))
                  continue;
                found = true;
                Log.e("tag", "this bubble's position  posList  - false！！！");
                landing.x = candidate.x;
                landing.y = candidate.y;
                Log.e("tag", "currentPos.x  ====  " + landing.x);
                Log.e("tag", "currentPos.y  ====  " + landing.y);
                break;
              }
            }
            if (!found)
            {
              Iterator iterator = aimPoints.iterator();
              while (iterator.hasNext())
              {
                Point candidate = (Point)iterator.next();
                if (!containsPoint(freeCells, candidate))
                  continue;
                found = true;
                Log.e("tag", " this bubble's position posList checkPos2 - true！！！");
                landing.x = candidate.x;
                landing.y = candidate.y;
                Log.e("tag", "currentPos.x  ====  " + landing.x);
                Log.e("tag", "currentPos.y  ====  " + landing.y);
                break;
              }
            }
            if (!found)
            {
              Iterator iterator = this.path.iterator();
              while (iterator.hasNext())
              {
                Point candidate = (Point)iterator.next();
                if (!containsPoint(freeCells, candidate))
                  continue;
                Log.e("tag", "this bubble's position pointFlyVE！！！");
                landing.x = candidate.x;
                landing.y = candidate.y;
                Log.e("tag", "currentPos.x  ====  " + landing.x);
                Log.e("tag", "currentPos.y  ====  " + landing.y);
                found = true;
                break;
              }
            }
            // With no free neighbour the shot stops and leaves the active list without being
            // written into the grid.
            if (!found)
            {
              Log.e("tag", "this bubble fail to see！！！");
              this.velY = 0.0D;
              this.velX = 0.0D;
              GameForm.removeActive(this);
              return;
            }
          }
          else
          {
            // A gem occupant pops with a BallBgForm at its centre and lowers gemCount; a coin
            // flies to the gold counter and lowers coinCount. Either way its cell is cleared and
            // hanging bubbles are dropped before the shot takes the cell.
            if (occupantKind == 25)
            {
              if (GameForm.poppingBubbles == null)
                GameForm.poppingBubbles = new Vector();
              BallBgForm pop = new BallBgForm(occupant.x + GameForm.bubbleSize * 0.5F, occupant.y + GameForm.bubbleSize * 0.5F);
              pop.chainFade(pop);
              GameForm.poppingBubbles.addElement(pop);
            }
            occupant.unregisterType();
            GameForm.removeActive(occupant);
            if (occupantKind == 25)
            {
              BallSelector.gemCount -= 1;
              SoundEffects.playBubbleBurst();
            }
            else
            {
              CoinSprite coin = new CoinSprite();
              coin.setPosition(occupant.bounds.left, occupant.bounds.top);
              coin.flyTo(coin, GameScene.puzzleGoldNum);
              GameForm.flyingCoins.add(coin);
              BallSelector.coinCount -= 1;
              SoundEffects.playCoinBurst();
            }
            Point occupantCell = occupant.getGridPosition();
            GameForm.grid[occupantCell.x][occupantCell.y] = null;
            dropRowsFrom(occupantCell.y - 100);
          }
        }
        // Final placement sets the stored cell and exact pixel position; the shot is written into
        // its own cell only by the sticking branch further down.
        this.gridX = landing.x;
        this.gridY = landing.y;
        this.posX = (landing.x * GameForm.bubbleSize + 9 + landing.y % 2 * GameForm.bubbleSize * 0.5F);
        this.posY = (GameForm.gridTopY + landing.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
        if (occupant != null)
          moveBoundsTo(new Point((int)this.posX, (int)this.posY));
        // Handlers run again against the landing cell's neighbours: gem, star and colour bomb
        // first, then the boss checks, lightning, the bomb shot and finally colour matching.
        Vector around = getNeighbors(landing, Boolean.valueOf(false));
        if ((BallSelector.gemCount > 0) && (collectGem(around)))
          dropRowsFrom(landing.y - 100);
        if ((BallSelector.starCount > 0) && (collectStar(around)))
          landing = getGridPosition();
        if ((BallSelector.colorBombCount > 0) && (triggerColorBomb(around)))
          dropRowsFrom(0);
        if (BallSelector.bossCount > 0)
        {
          if (handleBossHit(around))
          {
            this.inFlight = true;
            return;
          }
          // On a boss-facing cell with a boss present, input stops and the boss view turns to the
          // chosen angle over half a second around origin (20, 20), with FrogShootTween as
          // callback; the method returns before matching, so this path does not place the shot.
          if ((setAimFromSlot()) && (GameForm.bossBubbles.size() > 0))
          {
            GameForm.bubblesDescending = false;
            GameForm.inputEnabled = false;
            if (((GameForm.bossBubble = (PuzzleBubble)GameForm.bossBubbles.firstElement()) != null) && (GameForm.bossBubble.view != null))
            {
              GameForm.bossBubble.view.setOrigin(20.0F, 20.0F);
              Tween.to(GameForm.bossBubble.view, 2, 0.5F).target(GameForm.bossTurnAngle).start(Engine.tweenManager).setCallback(new FrogShootTween(this, this));
            }
            return;
          }
        }
        if (triggerLightning(around, true))
        {
          this.inFlight = true;
          return;
        }
        // Bomb shots never join the grid here; clearCluster resolves them.
        if (this.kind == 9)
        {
          clearCluster(around, landing);
          return;
        }
        Vector cluster = new Vector();
        // Matching starts from the shot; a wildcard shot turns on matchMode, and only then is the
        // cluster trimmed by removeIsolatedBubbles.
        floodFill(cluster, around, (this.kind == 7) || (this.kind == 47));
        if (matchMode)
          removeIsolatedBubbles(cluster);
        int clusterSize = cluster.size();
        // Under three matches the shot sticks. The highest non-empty bonus slot is subtracted from
        // comboTotal, which is clamped at 0.
        if (clusterSize < 3)
        {
          for (int n = 4; n >= 0; n--)
            if (GameForm.bonusCounts[n] > 0)
            {
              GameForm.comboTotal -= GameForm.bonusCounts[n];
              GameForm.bonusCounts[n] = 0;
              break;
            }
          if (GameForm.comboTotal < 0) {
            GameForm.comboTotal = 0;
          }
          // The shot sticks: its kind is recorded, it stops, fills its cell, breaks the combo
          // streak and lets an adjacent paint or spread bubble act, and the hit bubble, its
          // neighbours and the outer cells from getTargets are stored on GameForm.
          ballSelector.recordHit(this.kind, true);
          this.velY = 0.0D;
          this.velX = 0.0D;
          grid[landing.x][landing.y] = this;
          GameForm.comboStreak = 0;
          spawnFromStock(around);
          GameForm.hitBubble = this;
          GameForm.hitNeighbors = getNeighbors(landing, Boolean.valueOf(false));
          GameForm.hitOuterBubbles = getTargets(around);
        }
        else
        {
          // Three or more: comboTotal grows by one and each cluster member is removed, with the
          // per-kind side effects below.
          GameForm.comboTotal += 1;
          GameForm.resetCombo();
          int topRow = grid[0].length;
          for (int i = 0; i < clusterSize; i++)
          {
            PuzzleBubble popped = (PuzzleBubble)cluster.elementAt(i);
            Point poppedCell = popped.getGridPosition();
            // A kind-47 pop sets rowSpawned, which keeps kinds 30-36 from spawning a row during
            // this clear; otherwise the first 30-36 pop spawns one row of three, and rowSpawned is
            // cleared after the loop.
            if (popped.kind == 47)
              GameForm.rowSpawned = true;
            if ((popped.kind >= 30) && (popped.kind <= 36) && (!GameForm.rowSpawned))
            {
              GameForm.rowSpawned = true;
              spawnRowOfBubbles();
            }
            // Kinds 48-54 release a small spring and kinds 39-45 a medium one.
            if ((popped.kind >= 48) && (popped.kind <= 54))
            {
              popped.powerLevel = 2;
              SpringSprite prop = new SpringSprite((float)popped.posX, (float)popped.posY, SpringSprite.KIND_SMALL);
              prop.slideOut(prop);
              GameForm.slidingSprings.add(prop);
              Log.e("tag", "   掉落道具");
            }
            if ((popped.kind >= 39) && (popped.kind <= 45))
            {
              SpringSprite prop = new SpringSprite((float)popped.posX, (float)popped.posY, SpringSprite.KIND_MEDIUM);
              prop.drop(prop);
              GameForm.fallingSprings.add(prop);
              Log.e("tag", "   掉落imp道具");
            }
            // Each kind-37 neighbour of a popped non-wildcard is replaced by a new bubble of the
            // popped bubble's plain colour, costing one mimicCount per replacement; the popped
            // kind is reduced to its colour in place first, so 41 becomes 2.
            if ((BallSelector.mimicCount > 0) && (cluster.elementAt(i) != null))
            {
              for (Object item : getNeighbors(poppedCell, Boolean.valueOf(false)))
              {
                if ((item != null) && (((PuzzleBubble)item).kind == 37) && (popped.kind != 7) && (popped.kind != 47))
                {
                  PuzzleBubble mimic = (PuzzleBubble)item;
                  GameForm.removeActive(mimic);
                  mimic.unregisterType();
                  Point mimicCell = mimic.getGridPosition();
                  int left = (int)(mimicCell.x * GameForm.bubbleSize + 9 + mimicCell.y % 2 * GameForm.bubbleSize * 0.5F);
                  int top = (int)(GameForm.gridTopY + mimicCell.y * (GameForm.bubbleSize - 4.0192378865D) + GameForm.gridOffsetY);
                  Node effect = new Node(null);
                  effect.setComponent(Element.create("effect", 0));
                  effect.setPosition(left, top);
                  ((Animation)effect.component).sendCommand((byte)2, new short[] { 1 });
                  GameForm.helperSprites.add(effect);
                  effect.setFlagListener(2, new RemoveSpriteAction(this, effect));
                  if ((popped.kind >= 39) && (popped.kind <= 45)) {
                    popped.kind -= 39;
                  }
                  if ((popped.kind >= 48) && (popped.kind <= 54)) {
                    popped.kind -= 48;
                  }
                  if ((popped.kind >= 30) && (popped.kind <= 36)) {
                    popped.kind -= 30;
                  }
                  PuzzleBubble replacement = new PuzzleBubble(new Rect(left, top, GameForm.bubbleSize + left, GameForm.bubbleSize + top), popped.kind, (BallSprite)BallSelector.tilePool.elementAt(popped.kind), ballSelector, mimicCell.x, mimicCell.y);
                  grid[mimicCell.x][mimicCell.y] = replacement;
                  GameForm.addToActive(replacement);
                  BallSelector.mimicCount -= 1;
                }
              }
            }
            if ((BallSelector.iceCount > 0) && (cluster.elementAt(i) != null))
            {
              for (PuzzleBubble other : (Vector<PuzzleBubble>)getNeighbors(poppedCell, Boolean.valueOf(false))) {
                if (other != null)
                {
                  // Only kind-38 neighbours count up; other neighbours keep iceFallCount 0 and
                  // match none of the branches. The third pop next to an ice bubble removes it and
                  // re-checks for hanging bubbles.
                  if (other.kind == 38)
                    other.iceFallCount += 1;
                  if (other.iceFallCount == 1)
                  {
                    other.setComponent(Element.create("balls", 38));
                    other.setSize(40, 40);
                    ((Animation)other.component).setAction((short)38);
                    ((Animation)other.component).sendCommand((byte)4, new short[] { 1 });
                  }
                  else if (other.iceFallCount == 2)
                  {
                    other.setComponent(Element.create("balls", 38));
                    other.setSize(40, 40);
                    ((Animation)other.component).setAction((short)38);
                    ((Animation)other.component).sendCommand((byte)4, new short[] { 2 });
                  }
                  else if (other.iceFallCount >= 3)
                  {
                    Point otherCell = other.getGridPosition();
                    GameForm.resetDropCombo();
                    GameForm.addToRecovery(other);
                    other.unregisterType();
                    dropRowsFrom(poppedCell.y - 100);
                    decrementCounter(other.kind, true);
                    grid[otherCell.x][otherCell.y] = null;
                  }
                  Log.e("tag", "((PuzzleBubble)bubbleS).iceFallCount  == " + other.iceFallCount);
                }
              }
            }
            GameForm.addToRecovery(popped);
            // Element 0, the shooter that floodFill added first unless trimming removed it, goes
            // to recovery but skips unregisterType and decrementCounter; the angle constructor
            // does not call recordHit.
            if (i > 0)
            {
              popped.unregisterType();
              decrementCounter(popped.kind, true);
            }
            topRow = poppedCell.y < topRow ? poppedCell.y : topRow;
            grid[poppedCell.x][poppedCell.y] = null;
          }
          GameForm.rowSpawned = false;
          // Drop check after the pops; the -100 offset keeps minRow.
          dropRowsFrom(topRow - 100);
          if (GameForm.bonusMode == 0)
          {
            // Outside bonus mode each clearing shot extends comboStreak; from the second clear in
            // a row it adds (streak - 1) * 100 points, so a third consecutive clear adds 200, and
            // shows combo frame streak - 2, held at frame 10 from streak 11 on.
            if (++GameForm.comboStreak >= 2)
            {
              GameForm.score += (GameForm.comboStreak - 1) * 100;
              SoundEffects.playCombo(GameForm.comboStreak);
              ComboSprite comboEffect = new ComboSprite();
              comboEffect.setPosition(Config.CONF_SCREEN_WIDTH * 0.5F - comboEffect.width * 0.5F, Config.CONF_SCREEN_HEIGHT * 0.5F - comboEffect.height * 0.5F);
              if (GameForm.comboStreak >= 11)
              {
                // Exactly at streak 11, and only with shots left, a GameFormPanel rises 1500
                // pixels over 6 seconds and is kept in coinPanels.
                if ((GameForm.comboStreak == 11) && (GameForm.shotsLeft > 0))
                {
                  GameFormPanel panel = new GameFormPanel();
                  Tween.to(panel, 0, 6.0F).target(panel.x, panel.y - 1500.0F).start(Engine.tweenManager).setCallback(new PanelResetCallback(panel, panel));
                  GameForm.coinPanels.add(panel);
                }
                GameForm.gridVisible = true;
                ((Animation)comboEffect.component).sendCommand((byte)4, new short[] { 10 });
              }
              else
              {
                GameForm.gridVisible = true;
                ((Animation)comboEffect.component).sendCommand((byte)4, new short[] { (short)(GameForm.comboStreak - 2) });
              }
              comboEffect.slideIn(comboEffect);
              GameForm.sparkList.addElement(comboEffect);
            }
            // When comboTotal passes 15 it is set back to 15 and no bonus slot is filled on that
            // clear.
            if (GameForm.comboTotal > 15)
              GameForm.comboTotal = 15;
            else
              for (int n = 0; n < 5; n++)
              {
                // comboTotal bands 1-5, 6-10 and 11-15 fill bonus slots up to 1, 2 and 3
                // respectively, one slot per clear.
                if ((GameForm.comboTotal > 0) && (GameForm.comboTotal < 6))
                {
                  if (GameForm.bonusCounts[n] <= 0)
                  {
                    GameForm.bonusCounts[n] += 1;
                    if (GameForm.bonusCounts[n] > 3)
                      GameForm.bonusCounts[n] = 3;
                    break;
                  }
                }
                else if ((GameForm.comboTotal >= 6) && (GameForm.comboTotal < 11))
                {
                  if (GameForm.bonusCounts[n] <= 1)
                  {
                    GameForm.bonusCounts[n] += 1;
                    if (GameForm.bonusCounts[n] > 3)
                      GameForm.bonusCounts[n] = 3;
                    break;
                  }
                }
                else if ((GameForm.comboTotal >= 11) && (GameForm.comboTotal < 16) && (GameForm.bonusCounts[n] <= 2))
                {
                  GameForm.bonusCounts[n] += 1;
                  if (GameForm.bonusCounts[n] > 3)
                    GameForm.bonusCounts[n] = 3;
                  break;
                }
              }
          }
        }
        // Side sprite n follows bonus slot n % 5: it is armed (count 1) when its variant + 1
        // equals that slot's count, so a slot holding 2 arms variant 1, and an armed sprite above
        // y 100 drops 800 pixels with an elastic tween; otherwise it is lifted 800 pixels and
        // disarmed. Falling bubbles score only on armed sprites.
        for (int n = 0; n < GameForm.sideBubbles.size(); n++)
        {
          GameFormSprite side = (GameFormSprite)GameForm.sideBubbles.elementAt(n);
          if (side.variant + 1 == GameForm.bonusCounts[(n % 5)])
          {
            side.count = 1;
            if (side.y < 100.0F)
            {
              Tween.to(side, 0, 1.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(side.x, side.y + 800.0F).start(Engine.tweenManager);
            }
          }
          else
          {
            if (side.y > 100.0F)
              side.y -= 800.0F;
            side.count = 0;
          }
        }
        // The path is cleared only after a landing resolved here; the early returns above leave it
        // as it is.
        this.path.clear();
      }
      moveBoundsTo(new Point((int)this.posX, (int)this.posY));
    }
  }

  /**
   * Per-tick motion of a detached bubble. The first call, with inFlight still true, launches it
   * with a random velX in [-5, 5) and velY in (-4, -3], that is upward, and sets the bounce speeds
   * to 5; after that gravity adds 0.2 per tick.
   */
  public final void updateFalling()
  {
    if (this.inFlight)
    {
      this.velX = (-5.0D + Math.random() * 10.0D);
      this.velY = (-3.0D - Math.random());
      this.targetBounce = 5.0D;
      this.frameBounce = 5.0D;
      this.spareBounce = 5.0D;
    }
    this.inFlight = false;
    this.velY += gravity;
    this.posY += this.velY;
    this.posX += this.velX;
    // In normal mode the bubble reflects at the side limits; away from them it checks armed side
    // targets, frame rectangles, buckets and lids in that order and acts on the first one it
    // touches.
    if (GameForm.bonusMode == 0)
    {
      if (this.posX >= this.rightEdge)
        this.velX = (-this.velX);
      else if (this.posX <= this.leftEdge)
        this.velX = (-this.velX);
      else
      {
        boolean hitSide = false;
        if (GameForm.sideBubbles.size() > 0)
        {
          Iterator iterator = GameForm.sideBubbles.iterator();
          while (iterator.hasNext())
          {
            GameFormSprite side = (GameFormSprite)iterator.next();
            // A side target counts when the squared distance is at most bubbleSize * 20, about
            // 28.3 pixels for bubbleSize 40, and the target is armed; the first such target in the
            // list is used.
            if ((!(Math.pow(Math.abs(side.x - this.posX), 2.0D) + Math.pow(Math.abs(side.y - this.posY), 2.0D) <= GameForm.bubbleSize * 20)) || (side.count != 1))
              continue;
            // The first touch plays the target's next action once and registers GameFormHideAction
            // for its flag-2 event.
            if (!side.active)
            {
              side.active = true;
              side.level = ((Animation)side.component).getAction();
              ((Animation)side.component).setAction((short)(side.level + 1));
              ((Animation)side.component).sendCommand((byte)2, new short[] { 1 });
              side.setFlagListener(2, new GameFormHideAction(side, side));
            }
            if (side.y < this.posY)
              this.targetAbove = true;
            else
              this.targetAbove = false;
            this.target = side;
            hitSide = true;
            break;
          }
        }
        if (hitSide)
        {
          this.comboCount += 1;
          FloatingNumber popup = new FloatingNumber(0, this.target.x + this.target.width / 2, this.target.y + this.target.height / 2);
          int step;
          // Points per hit come from the target's maxGrids row for its variant, by hit count
          // capped at 5: hits 1-5 use columns 0-4 and a seventh hit still uses column 4. The same
          // value goes to GameForm.score and to this bubble's scoreBonus.
          if (this.comboCount > 5)
            step = 5;
          else
            step = this.comboCount;
          popup.showValue(this.target.maxGrids[this.target.variant][(step - 1)]);
          GameForm.score += this.target.maxGrids[this.target.variant][(step - 1)];
          int previousBonus = this.scoreBonus;
          int[] stepScores = this.target.maxGrids[this.target.variant];
          step--;
          this.scoreBonus = stepScores[step] + previousBonus;
          popup.playAppear(popup);
          GameForm.bonusPopups.add(popup);
          // The bubble bounces away, down when the target is above and up otherwise, and its
          // horizontal direction flips, both at targetBounce speed.
          if (this.targetAbove)
            this.velY = this.targetBounce;
          else
            this.velY = (-this.targetBounce);
          if (this.velX > 0.0D)
            this.velX = (-this.targetBounce);
          else
            this.velX = this.targetBounce;
          this.targetBounce -= 0.5D;
          this.targetBounce = (this.targetBounce < 0.0D ? 3.0D : this.targetBounce);
        }
        else if (collidesWithRects(GameForm.frameBounds))
        {
          // Frame rectangles give the same bounce with frameBounce; a bucket rectangle instead
          // hands the bubble to awardPopped with that bucket's index.
          if (this.frameAbove)
            this.velY = this.frameBounce;
          else
            this.velY = (-this.frameBounce);
          if (this.velX > 0.0D)
            this.velX = (-this.frameBounce);
          else
            this.velX = this.frameBounce;
          this.frameBounce -= 0.5D;
          this.frameBounce = (this.frameBounce < 0.0D ? 3.0D : this.frameBounce);
        }
        else if (collidesWithRects(GameForm.bucketBounds))
          GameForm.awardPopped(this, this.frameIndex);
        else
        {
          Vector lids = GameForm.lidNodes;
          // Lid rectangles are inset 10 pixels on each side and only visible lids count; each
          // touch adds one hit to that lid.
          int[] ownRect = { (int)this.posX, (int)this.posY, (int)(this.posX + GameForm.bubbleSize), (int)(this.posY + GameForm.bubbleSize) };
          boolean lidHit = false;
          if (lids.size() > 0)
          {
            for (int index = 0; index < lids.size(); index++)
            {
              Node lid = (Node)lids.elementAt(index);
              int[] lidRect = new int[4];
              lidRect[0] = (int)lid.x + 10;
              lidRect[1] = (int)lid.y + 10;
              lidRect[2] = (int)(lid.width + lid.x - 10.0F);
              lidRect[3] = (int)(lid.height + lid.y - 10.0F);
              if ((Geometry.intersects(lidRect, ownRect)) && (lid.isVisible()))
              {
                GameForm.lids[index] += 1;
                // The twelfth hit breaks a lid: its count is held at 12, brokenLidCount rises and
                // the shard effect is chosen by lid name, 26 for lid2 and lid4, 27 for lid3 and 25
                // otherwise.
                if (GameForm.lids[index] >= 12)
                {
                  Log.e("tag", "进入了盖子碎裂的动画");
                  BallSelector.brokenLidCount += 1;
                  GameForm.lids[index] = 12;
                  int shardKind = 25;
                  if ((!lid.name.equals("lid1")) && (!lid.name.equals("lid5")))
                  {
                    if ((!lid.name.equals("lid2")) && (!lid.name.equals("lid4")))
                    {
                      if (lid.name.equals("lid3"))
                        shardKind = 27;
                    }
                    else
                      shardKind = 26;
                  }
                  else
                    shardKind = 25;
                  BallBgForm shards = new BallBgForm(lid.x, lid.y, (short)shardKind);
                  ((Animation)shards.component).sendCommand((byte)2, new short[] { 1 });
                  shards.setFlagListener(2, new FadeOutAction(shards, shards));
                  GameForm.fallingEffects.add(shards);
                }
                lidHit = true;
                break;
              }
            }
          }
          // After a lid hit every lid is refreshed, with broken lids hidden and damaged ones
          // showing frame count - 1, and the bubble is awarded as dropped.
          if (lidHit)
          {
            for (int n = 0; n < GameForm.lids.length; n++)
            {
              if (GameForm.lids[n] > 0)
              {
                if (GameForm.lids[n] >= 12)
                {
                  ((Node)GameForm.lidNodes.elementAt(n)).setVisible(false);
                }
                else
                {
                  ((Animation)((Node)GameForm.lidNodes.elementAt(n)).component).sendCommand((byte)4, new short[] { (short)(GameForm.lids[n] - 1) });
                }
              }
            }
            GameForm.awardDropped(this);
          }
        }
      }
      // Gem and coin kinds are awarded on every normal-mode tick, whatever they touched.
      if ((this.kind == 25) || (this.kind == 28))
        GameForm.awardDropped(this);
      if (GameForm.levelMode.equals("DOWN"))
      {
        // In DOWN mode the floor is BallSelector.bottomLineY; otherwise a fixed 850.
        if (this.posY >= BallSelector.bottomLineY)
          GameForm.awardDropped(this);
      }
      else if (this.posY >= 850.0D)
        GameForm.awardDropped(this);
    }
    else
    {
      // In bonus mode only the side limits and the bottom line apply.
      if (this.posX >= this.rightEdge)
        this.velX = (-this.velX);
      else if (this.posX <= this.leftEdge)
        this.velX = (-this.velX);
      if (this.posY >= BallSelector.bottomLineY)
        GameForm.awardDropped(this);
    }
    // Kinds 48-54 and 39-45 release their spring and are awarded on every call, in either mode.
    if ((this.kind >= 48) && (this.kind <= 54))
    {
      SpringSprite prop = new SpringSprite((float)this.posX, (float)this.posY, SpringSprite.KIND_SMALL);
      prop.slideOut(prop);
      GameForm.slidingSprings.add(prop);
      Log.e("tag", "   掉落道具");
      GameForm.awardDropped(this);
    }
    if ((this.kind >= 39) && (this.kind <= 45))
    {
      SpringSprite prop = new SpringSprite((float)this.posX, (float)this.posY, SpringSprite.KIND_MEDIUM);
      prop.drop(prop);
      GameForm.fallingSprings.add(prop);
      Log.e("tag", "   掉落道具");
      GameForm.awardDropped(this);
    }
    moveBoundsTo(new Point((int)this.posX, (int)this.posY));
  }

  /**
   * Clears the search marks and syncs the node's x and y as draw does, without drawing.
   */
  public final void resetState()
  {
    this.visited = false;
    this.checked = false;
    this.x = ((float)this.posX);
    this.y = ((float)this.posY);
  }

  public final BallSprite getView()
  {
    return this.view;
  }

  public final int getType()
  {
    return this.kind;
  }
}
