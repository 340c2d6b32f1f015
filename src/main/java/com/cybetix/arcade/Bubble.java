/*
 * Models one bubble of a hexagonal bubble-shooter grid, both as a shot in flight and as a cell of
 * ArcadeScreen.bubbleGrid, which is indexed [column][row] and shared by every Bubble. Each update,
 * updateLogic moves a shot, bounces it between leftWall and rightWall, and tries the
 * special-bubble handlers on the cells around it. On contact the shot snaps to a cell, looks for
 * another cell if its cell holds anything but a gem or coin, and then either pops a group of three
 * or more found by collectConnected or stays and may trigger activateSpecial. Removals go through
 * releaseType and the static BallSelector counters, and dropFromRow then detaches every bubble no
 * longer connected to its start row. The visited and settled marks used by these searches are
 * cleared in draw, and detached bubbles are animated by dropOne or dropAlt, which add a random
 * kick on their first call and then gravity.
 */
package com.cybetix.arcade;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.core.SoundEffects;
import com.garrilio.lib.Config;
import com.garrilio.lib.runtime.Animation;
import com.game.scene.GameScene;

import java.util.Iterator;
import java.util.Vector;

public final class Bubble extends BaseSprite {
   /**
    * Static and reassigned by every constructor, so all bubbles share the selector passed most
    * recently; releaseType, changeType and the grid-filler constructor record and release types
    * through it.
    */
   private static BallSelector selector;
   /**
    * Kind of bubble. The code treats 0-6 as plain colours (spawnLaunchers draws from them), 7 as a
    * wildcard in collectConnected, 8 and 9 as shots that clear around themselves, 10-16 and 17-23
    * as recolour and fill specials, 24 as a star, 25 as a gem, 28 as a coin, 29 as lightning,
    * 30-36 as bubbles that respawn the launchers, 37 as a mimic, 38 as ice and 46 as a colour
    * bomb. Types 24, 26, 27 and 29 are never recoloured, and 27 survives explodeAround.
    */
   private int type;
   private BallSprite sprite;
   /**
    * Despite its name, this flag marks a bubble that has just stopped or been detached: landing,
    * explodeAround, popStars and the launcher and filler constructors set it. dropOne and dropAlt
    * read it once to give a random kick and then clear it; stepDown and jumpUp move the bubble
    * only while it is set.
    */
   private boolean falling;
   /**
    * Velocity in pixels per update, applied to posX and posY by updateLogic, dropOne and dropAlt,
    * and zeroed when a shot lands.
    */
   private double vx;
   private double vy;
   /**
    * Only stored here; the velocity is derived from the constructor parameter and this field is
    * not read back.
    */
   private double angle;
   /**
    * Grid column and row, -1 until assigned. Once both are non-negative, gridPosition returns them
    * instead of snapping the pixel position.
    */
   public int gridCol;
   public int gridRow;
   public boolean stuck;
   /**
    * Exact top-left position. The int bounds used for drawing change only when setPosition is
    * called, which truncates these values.
    */
   public double posX;
   public double posY;
   /**
    * x of the wall hit most recently, starting at 220. On landing, updateLogic compares posX with
    * it to decide which way the shot was travelling and which cells to try when its cell is taken.
    */
   private float lastWallX;
   /**
    * Set the first frame a type-8 shot clears cells, so resetChain and resetShotChain run once per
    * flight. It is cleared when that shot reaches the ceiling line.
    */
   private boolean bombArmed;
   /**
    * Marks a bubble already reached by collectConnected; draw is the only place that clears it.
    */
   private boolean visited;
   /**
    * Set on bubbles reached by the flood in dropFromRow and on bubbles popped by a group or a
    * colour bomb. popLightning removes the bubbles below row 0 whose flag is clear.
    */
   private boolean settled;
   /**
    * posX limits for wall bounces in updateLogic. The 9 also appears as the x of column 0 in the
    * cell-to-pixel formula.
    */
   private float rightWall;
   private float leftWall;
   /**
    * Counts the ice (type 38) neighbours met while popping this shot's group; ice is removed only
    * from the third encounter on.
    */
   private int hitCount;
   /**
    * Grid cells the shot passed through, one entry per updateLogic call with repeats. It is a
    * fallback list when the landing cell is taken and is cleared after landing.
    */
   private Vector path;
   /**
    * Chooses the order, not the set, of the cells neighbors returns, and is set on landing from
    * posX against lastWallX. The order matters because callers scan the list from the end and
    * several stop at the first match.
    */
   private boolean movingRight;
   /**
    * True after any wall bounce; isValidRedirect uses it to decide on which side of the blocked
    * cell a new cell may lie.
    */
   private boolean bounced;
   /**
    * Start row of the current dropFromRow call. settleNeighbors does not spread into bubbles with
    * a smaller gridRow, and the sweep only detaches bubbles at or past it.
    */
   private static int minRow;
   /**
    * Set when collectConnected runs in wildcard mode, which makes updateLogic prune the group with
    * pruneSmallGroups; the public constructor resets it for each new shot.
    */
   private static boolean chainActive;
   /**
    * Added to vy on each dropOne or dropAlt call.
    */
   private static double gravity;
   /**
    * Multiplies the unit direction when a shot is created, so it is the shot speed in pixels per
    * update.
    */
   private static double speedScale;

   /**
    * Creates a shot. The direction is computed once here, and after that only wall bounces in
    * updateLogic change it, by flipping vx.
    */
   public Bubble(Rect rect, int angle, int type, BallSprite spr, BallSelector sel) {
      super(rect);
      this.angle = 0.0;
      this.gridCol = -1;
      this.gridRow = -1;
      this.stuck = false;
      this.lastWallX = 220.0F;
      this.bombArmed = false;
      this.rightWall = 436.0F;
      this.leftWall = 9.0F;
      this.hitCount = 0;
      this.path = new Vector();
      this.movingRight = true;
      this.bounced = false;
      this.type = type;
      this.sprite = spr;
      selector = sel;
      this.angle = angle;
      // The angle in degrees is multiplied by PI and divided by ArcadeScreen.bubbleSize rather than
      // by 180, so the direction depends on the current cell size. Both components are negated, so
      // the shot starts out moving up the screen, toward smaller y.
      this.vx = speedScale * -Math.cos(angle * Math.PI / ArcadeScreen.bubbleSize);
      this.vy = speedScale * -Math.sin(angle * Math.PI / ArcadeScreen.bubbleSize);
      // A direction that points down or runs flat is replaced by a slow upward one, vy -1, so a
      // shot never starts moving away from the grid.
      this.vy = this.vy >= 0.0 ? -1.0 : this.vy;
      this.posX = rect.left;
      this.posY = rect.top;
      this.falling = false;
      // These statics belong to the shot in progress, so each new shot resets them; if chainActive
      // were left set from the previous shot, pruning would run for a plain group.
      minRow = -1;
      chainActive = false;
   }

   /**
    * Builds a launcher bubble for spawnLaunchers. It takes no angle and uses a fixed constant for
    * its direction, and it starts with falling and stuck set.
    */
   private Bubble(Rect rect, int type, BallSprite spr, BallSelector sel) {
      super(rect);
      this.angle = 0.0;
      this.gridCol = -1;
      this.gridRow = -1;
      this.stuck = false;
      this.lastWallX = 220.0F;
      this.bombArmed = false;
      this.rightWall = 436.0F;
      this.leftWall = 9.0F;
      this.hitCount = 0;
      this.path = new Vector();
      this.movingRight = true;
      this.bounced = false;
      this.type = type;
      this.sprite = spr;
      selector = sel;
      this.vx = speedScale * -Math.cos(282.7433388230814 / ArcadeScreen.bubbleSize);
      this.vy = speedScale * -Math.sin(282.7433388230814 / ArcadeScreen.bubbleSize);
      this.vy = this.vy >= 0.0 ? -1.0 : this.vy;
      this.posX = rect.left;
      this.posY = rect.top;
      this.falling = true;
      minRow = -1;
      this.stuck = true;
   }

   /**
    * Builds a bubble placed straight into a grid cell, for activateSpecial's fill and for the
    * mimic replacement in updateLogic. It has no velocity, and because its cell is stored,
    * gridPosition never snaps its pixels.
    */
   private Bubble(Rect rect, int type, BallSprite spr, BallSelector sel, int col, int row) {
      super(rect);
      this.angle = 0.0;
      this.gridCol = -1;
      this.gridRow = -1;
      this.stuck = false;
      this.lastWallX = 220.0F;
      this.bombArmed = false;
      this.rightWall = 436.0F;
      this.leftWall = 9.0F;
      this.hitCount = 0;
      this.path = new Vector();
      this.movingRight = true;
      this.bounced = false;
      this.type = type;
      this.sprite = spr;
      selector = sel;
      this.posX = rect.left;
      this.posY = rect.top;
      this.gridCol = col;
      this.gridRow = row;
      this.falling = true;
      // The new bubble's type is recorded with the selector here, and releaseType undoes that when
      // the bubble is removed.
      sel.recordHit(type, true);
      spr.setBounds(rect.left, rect.top, rect.width(), rect.height());
   }

   // Collects the hex-grid neighbours of a cell; with includeDiagonals set, empty slots are replaced by their grid positions.
   private Vector neighbors(Point origin, Boolean includeDiagonals) {
      // grid is [column][row], so maxCol starts as the column count and maxRow as the row count.
      // Both are decremented in place below, after which they hold the last valid index.
      Bubble[][] grid = ArcadeScreen.getBubbleGrid();
      Vector result = new Vector();
      Vector diagons = null;
      int maxCol = grid.length;
      int maxRow = grid[0].length;
      if(includeDiagonals.booleanValue()) {
         diagons = new Vector();
      }

      int i;
      if(this.movingRight) {
         // On even rows, the cells above and below that touch this one are at columns x-1 and x;
         // odd rows sit half a cell to the right, so theirs are at x and x+1. For example,
         // even-row cell (3,2) moving right in a 10 by 12 grid gives (2,3), (3,3), (4,2), (2,1),
         // (3,1), (2,2).
         if(origin.y % 2 == 0) {
            --maxCol;
            if(origin.x < maxCol) {
               if(origin.x == 0) {
                  result.addElement(grid[origin.x + 1][origin.y]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x + 1, origin.y));
                  }

                  --maxRow;
                  if(origin.y < maxRow) {
                     result.addElement(grid[origin.x][origin.y + 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y + 1));
                     }
                  }

                  if(origin.y > 0) {
                     result.addElement(grid[origin.x][origin.y - 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y - 1));
                     }
                  }
               } else {
                  --maxRow;
                  if(origin.y < maxRow) {
                     result.addElement(grid[origin.x - 1][origin.y + 1]);
                     result.addElement(grid[origin.x][origin.y + 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x - 1, origin.y + 1));
                        diagons.addElement(new Point(origin.x, origin.y + 1));
                     }
                  }

                  result.addElement(grid[origin.x + 1][origin.y]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x + 1, origin.y));
                  }

                  if(origin.y > 0) {
                     result.addElement(grid[origin.x - 1][origin.y - 1]);
                     result.addElement(grid[origin.x][origin.y - 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x - 1, origin.y - 1));
                        diagons.addElement(new Point(origin.x, origin.y - 1));
                     }
                  }
               }
            } else if(origin.x > 0) {
               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  result.addElement(grid[origin.x - 1][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                     diagons.addElement(new Point(origin.x - 1, origin.y + 1));
                  }
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  result.addElement(grid[origin.x - 1][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                     diagons.addElement(new Point(origin.x - 1, origin.y - 1));
                  }
               }
            } else {
               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                  }
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                  }
               }
            }

            if(origin.x > 0) {
               result.addElement(grid[origin.x - 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x - 1, origin.y));
               }
            }
         } else {
            // On odd rows, moving right puts the right-hand neighbour in the same row first, and
            // moving left puts it last; the rest of the list is the same in both directions.
            if(origin.x < maxCol - 1) {
               result.addElement(grid[origin.x + 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x + 1, origin.y));
               }
            }

            if(origin.x > 0) {
               --maxCol;
               if(origin.x == maxCol) {
                  result.addElement(grid[origin.x - 1][origin.y]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x - 1, origin.y));
                  }

                  if(origin.y > 0) {
                     result.addElement(grid[origin.x][origin.y - 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y - 1));
                     }
                  }

                  --maxRow;
                  if(origin.y < maxRow) {
                     result.addElement(grid[origin.x][origin.y + 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y + 1));
                     }
                  }
               } else {
                  result.addElement(grid[origin.x - 1][origin.y]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x - 1, origin.y));
                  }

                  if(origin.y > 0) {
                     result.addElement(grid[origin.x][origin.y - 1]);
                     result.addElement(grid[origin.x + 1][origin.y - 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y - 1));
                        diagons.addElement(new Point(origin.x + 1, origin.y - 1));
                     }
                  }

                  --maxRow;
                  if(origin.y < maxRow) {
                     result.addElement(grid[origin.x][origin.y + 1]);
                     result.addElement(grid[origin.x + 1][origin.y + 1]);
                     if(includeDiagonals.booleanValue()) {
                        diagons.addElement(new Point(origin.x, origin.y + 1));
                        diagons.addElement(new Point(origin.x + 1, origin.y + 1));
                     }
                  }
               }
            } else {
               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  result.addElement(grid[origin.x + 1][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                     diagons.addElement(new Point(origin.x + 1, origin.y - 1));
                  }
               }

               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  result.addElement(grid[origin.x + 1][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                     diagons.addElement(new Point(origin.x + 1, origin.y + 1));
                  }
               }
            }
         }
      } else if(origin.y % 2 == 0) {
         if(origin.x > 0) {
            result.addElement(grid[origin.x - 1][origin.y]);
            if(includeDiagonals.booleanValue()) {
               diagons.addElement(new Point(origin.x - 1, origin.y));
            }
         }

         --maxCol;
         if(origin.x < maxCol) {
            if(origin.x == 0) {
               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                  }
               }

               result.addElement(grid[origin.x + 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x + 1, origin.y));
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                  }
               }
            } else {
               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x - 1][origin.y + 1]);
                  result.addElement(grid[origin.x][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x - 1, origin.y + 1));
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                  }
               }

               result.addElement(grid[origin.x + 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x + 1, origin.y));
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x - 1][origin.y - 1]);
                  result.addElement(grid[origin.x][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x - 1, origin.y - 1));
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                  }
               }
            }
         } else if(origin.x > 0) {
            --maxRow;
            if(origin.y < maxRow) {
               result.addElement(grid[origin.x][origin.y + 1]);
               result.addElement(grid[origin.x - 1][origin.y + 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y + 1));
                  diagons.addElement(new Point(origin.x - 1, origin.y + 1));
               }
            }

            if(origin.y > 0) {
               result.addElement(grid[origin.x][origin.y - 1]);
               result.addElement(grid[origin.x - 1][origin.y - 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y - 1));
                  diagons.addElement(new Point(origin.x - 1, origin.y - 1));
               }
            }
         } else {
            --maxRow;
            if(origin.y < maxRow) {
               result.addElement(grid[origin.x][origin.y + 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y + 1));
               }
            }

            if(origin.y > 0) {
               result.addElement(grid[origin.x][origin.y - 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y - 1));
               }
            }
         }
      } else {
         if(origin.x > 0) {
            if(origin.x == maxCol - 1) {
               result.addElement(grid[origin.x - 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x - 1, origin.y));
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                  }
               }

               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                  }
               }
            } else {
               result.addElement(grid[origin.x - 1][origin.y]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x - 1, origin.y));
               }

               if(origin.y > 0) {
                  result.addElement(grid[origin.x][origin.y - 1]);
                  result.addElement(grid[origin.x + 1][origin.y - 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y - 1));
                     diagons.addElement(new Point(origin.x + 1, origin.y - 1));
                  }
               }

               --maxRow;
               if(origin.y < maxRow) {
                  result.addElement(grid[origin.x][origin.y + 1]);
                  result.addElement(grid[origin.x + 1][origin.y + 1]);
                  if(includeDiagonals.booleanValue()) {
                     diagons.addElement(new Point(origin.x, origin.y + 1));
                     diagons.addElement(new Point(origin.x + 1, origin.y + 1));
                  }
               }
            }
         } else {
            if(origin.y > 0) {
               result.addElement(grid[origin.x][origin.y - 1]);
               result.addElement(grid[origin.x + 1][origin.y - 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y - 1));
                  diagons.addElement(new Point(origin.x + 1, origin.y - 1));
               }
            }

            --maxRow;
            if(origin.y < maxRow) {
               result.addElement(grid[origin.x][origin.y + 1]);
               result.addElement(grid[origin.x + 1][origin.y + 1]);
               if(includeDiagonals.booleanValue()) {
                  diagons.addElement(new Point(origin.x, origin.y + 1));
                  diagons.addElement(new Point(origin.x + 1, origin.y + 1));
               }
            }
         }

         --maxCol;
         if(origin.x < maxCol) {
            result.addElement(grid[origin.x + 1][origin.y]);
            if(includeDiagonals.booleanValue()) {
               diagons.addElement(new Point(origin.x + 1, origin.y));
            }
         }
      }

      // result and diagons get their entries in the same order, so index i of diagons holds the
      // coordinates of what is at index i of result. Empty cells are swapped for those Points,
      // which leaves Bubble objects for occupied cells and Point objects for empty ones; a caller
      // that casts every entry to Bubble must pass false.
      if(includeDiagonals.booleanValue()) {
         for(i = result.size() - 1; i >= 0; --i) {
            if(result.elementAt(i) == null && i < diagons.size()) {
               result.set(i, diagons.elementAt(i));
            }
         }
      }

      return result;
   }

   // Marks everything still attached from the given row, then drops all unattached bubbles below it.
   private static void dropFromRow(int startRow) {
      // minRow is kept unclamped, so both phases compare gridRow with the raw value; for a start
      // row of -2, every bubble qualifies.
      minRow = startRow;
      Bubble[][] grid = ArcadeScreen.bubbleGrid;
      int cols = grid.length;
      int row;
      // Only the scan row is clamped. For example pos.y - 5 with pos.y 3 gives -2, so the flood
      // starts from row 0.
      if(minRow < 0) {
         row = 0;
      } else if(minRow <= grid[0].length) {
         row = minRow;
      } else {
         row = grid[0].length;
      }

      // Mark phase: every bubble in the scan row starts a flood through settleNeighbors, which
      // leaves settled set on all bubbles connected to that row.
      for(int col = 0; col < cols; ++col) {
         Bubble cell = grid[col][row];
         if(cell != null && !cell.settled) {
            cell.settleNeighbors();
         }
      }

      int rows = grid[0].length;
      int droppedCount = 0;

      // Sweep phase: any bubble at or past minRow that the flood did not reach is detached. The
      // first one triggers resetShotChain, and each one is handed to addShotBubble, released from
      // the selector, counted off its special counter and cleared from its cell.
      for(int col = 0; col < cols; ++col) {
         for(int r = 0; r < rows; ++r) {
            Bubble cell = grid[col][r];
            if(cell != null && cell.gridRow >= minRow && !cell.settled) {
               if(++droppedCount == 1) {
                  ArcadeScreen.resetShotChain();
               }

               ArcadeScreen.addShotBubble(cell);
               cell.releaseType();
               decrementCounter(cell.type, true);
               grid[col][r] = null;
            }
         }
      }

      // Clears the marks on the bubbles that stayed, so the next flood, in this update or a later
      // one, starts with none set.
      for(int col = 0; col < cols; ++col) {
         for(int r = 0; r < rows; ++r) {
            Bubble cell = grid[col][r];
            if(cell != null) {
               cell.settled = false;
            }
         }
      }

   }

   /**
    * This adds this bubble, then recurses into same-colour neighbours. Recursion stops on a
    * neighbour's visited flag, and draw clears that flag every frame. When bombChain is set, the
    * recursion follows every unvisited neighbour without checking colour, so a wildcard pulls in
    * its whole connected area.
    */
   private void collectConnected(Vector target, Vector candidates, boolean bombChain) {
      target.addElement(this);
      if(bombChain) {
         chainActive = true;
      }

      // A neighbour is marked visited before its colour is compared, so one that fails the test is
      // not examined again from another group member in the same frame.
      int size = candidates.size();
      for(int i = 0; i < size; ++i) {
         Bubble neighbor = (Bubble)candidates.elementAt(i);
         if(neighbor != null) {
            if(bombChain) {
               if(neighbor.visited) {
                  continue;
               }
               neighbor.visited = true;
               neighbor.collectConnected(target, neighbor.neighbors(neighbor.gridPosition(), Boolean.valueOf(false)), neighbor.type == 7);
            } else {
               // A type-7 neighbour is followed whatever this bubble's colour is.
               int wildType = neighbor.type == 7 ? this.type : -1;

               if(!neighbor.visited) {
                  neighbor.visited = true;
                  Vector unvisited;
                  boolean wild;
                  if(wildType >= 0) {
                     unvisited = neighbor.neighbors(neighbor.gridPosition(), Boolean.valueOf(false));
                     wild = true;
                  } else {
                     int neighborType = neighbor.type;
                     int ownType = this.type;
                     // Colour test: types 17-23, 30-36 and 39-45 are folded onto colours 0-6
                     // before the comparison. For example 19 becomes (19 - 3) % 7 = 2 and 32
                     // becomes 32 - 30 = 2, so both match a plain type 2. Types outside those
                     // ranges, such as 10-16, must match exactly.
                     if(neighborType >= 17 && neighborType <= 23) {
                        neighborType -= 3;
                        neighborType %= 7;
                     }

                     if(neighborType >= 39 && neighborType <= 45) {
                        neighborType -= 39;
                        neighborType %= 7;
                     }

                     if(neighborType >= 30 && neighborType <= 36) {
                        neighborType -= 30;
                        neighborType %= 7;
                     }

                     if(ownType >= 17 && ownType <= 23) {
                        ownType -= 3;
                        ownType %= 7;
                     }

                     if(ownType >= 39 && ownType <= 45) {
                        ownType -= 39;
                        ownType %= 7;
                     }

                     if(ownType >= 30 && ownType <= 36) {
                        ownType -= 30;
                        ownType %= 7;
                     }

                     if(neighborType != ownType) {
                        continue;
                     }

                     unvisited = neighbor.neighbors(neighbor.gridPosition(), Boolean.valueOf(false));
                     wild = neighbor.type == 7;
                  }

                  // The matching neighbour continues the search from its own neighbours and adds
                  // itself first.
                  neighbor.collectConnected(target, unvisited, wild);
               }
            }
         }
      }

   }

   /**
    * This returns true only when the type has a counter that was reduced. With applyHit false, the
    * method just reports whether the type is counted, which pruneSmallGroups relies on. Type 13 is
    * the exception: it returns false.
    */
   private static boolean decrementCounter(int typeId, boolean applyHit) {
      // Every case ends in a break, so the return value depends only on the type; applyHit only
      // decides whether a counter moves.
      boolean decremented = true;
      switch(typeId) {
      case 10:
         if(applyHit) {
            --BallSelector.paintCount0;
         }
         break;
      case 11:
         if(applyHit) {
            --BallSelector.paintCount1;
         }
         break;
      case 12:
         if(applyHit) {
            --BallSelector.paintCount2;
         }
         break;
      case 13:
         if(applyHit) {
            --BallSelector.paintCount3;
         }
         decremented = false;
         break;
      case 14:
         if(applyHit) {
            --BallSelector.paintCount4;
         }
         break;
      case 15:
         if(applyHit) {
            --BallSelector.paintCount5;
         }
         break;
      case 16:
         if(applyHit) {
            --BallSelector.paintCount6;
         }
         break;
      case 17:
         if(applyHit) {
            --BallSelector.spreadCount0;
         }
         break;
      case 18:
         if(applyHit) {
            --BallSelector.spreadCount1;
         }
         break;
      case 19:
         if(applyHit) {
            --BallSelector.spreadCount2;
         }
         break;
      case 20:
         if(applyHit) {
            --BallSelector.spreadCount3;
         }
         break;
      case 21:
         if(applyHit) {
            --BallSelector.spreadCount4;
         }
         break;
      case 22:
         if(applyHit) {
            --BallSelector.spreadCount5;
         }
         break;
      case 23:
         if(applyHit) {
            --BallSelector.spreadCount6;
         }
         break;
      case 25:
         if(applyHit) {
            --BallSelector.gemCount;
         }
         break;
      case 28:
         if(applyHit) {
            --BallSelector.coinCount;
         }
         break;
      case 37:
         if(applyHit) {
            --BallSelector.mimicCount;
         }
         break;
      case 38:
         if(applyHit) {
            --BallSelector.iceCount;
         }
         break;
      case 46:
         if(applyHit) {
            --BallSelector.colorBombCount;
         }
         break;
      default:
         decremented = false;
         break;
      }

      return decremented;
   }

   /**
    * This runs only when this bubble's own cell is empty or itself holds type 25. Each type-25
    * neighbour is removed from the grid, the draw list and gemCount. Its candidates entry is then
    * set to null so the handlers that run later in the same update skip it.
    */
   private boolean popGems(Vector candidates) {
      boolean found = false;
      Point pos = this.gridPosition();
      Bubble current = ArcadeScreen.bubbleGrid[pos.x][pos.y];
      if(current == null || current.type == 25) {
         for(int i = candidates.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)candidates.elementAt(i);
            if(cell != null && cell.type == 25) {
               if(ArcadeScreen.burstEffects == null) {
                  ArcadeScreen.burstEffects = new Vector();
               }

               // The burst effect is centred on the removed cell, half a bubble in from its
               // top-left corner.
               BallBgForm effect = new BallBgForm(cell.bounds.left + ArcadeScreen.bubbleSize * 0.5F, cell.bounds.top + ArcadeScreen.bubbleSize * 0.5F);
               effect.chainFade(effect);
               ArcadeScreen.burstEffects.addElement(effect);
               cell.releaseType();
               --BallSelector.gemCount;
               ArcadeScreen.removeFromList(cell);
               Point cellPos = cell.gridPosition();
               ArcadeScreen.bubbleGrid[cellPos.x][cellPos.y] = null;
               candidates.set(i, null);
               found = true;
            }
         }
      }

      return found;
   }

   /**
    * True only when some Point entry equals p, not as soon as
    * the vector holds at least one Point.
    */
   private static boolean containsPoint(Vector pts, Point p) {
      for(Object pt : pts) {
         if(pt instanceof Point && (((Point)pt).x == p.x && ((Point)pt).y == p.y)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Decides whether target p may replace the blocked landing cell c. With log false, l only has
    * to hold a Point equal to p, which for a list from neighbors with includeDiagonals true means
    * p is an empty neighbour cell. With log true, p must also lie on c's row: left of c, unless
    * the shot bounced while movingRight, in which case right of it. For example, blocked (4,3)
    * with empty (3,3) and no bounce passes, but (5,3) does not.
    */
   private boolean isValidRedirect(Vector l, Point p, Point c, boolean log) {
      if(!log) {
         for(Object result : l) {
            if(result instanceof Point && ((Point)result).x == p.x && ((Point)result).y == p.y) {
               return true;
            }
         }

         return false;
      } else {
         Log.e("tag", "checkpos   false");
         for(Object result : l) {
            if(result instanceof Point) {
               Point pt = (Point)result;
               if(!this.bounced) {
                  if(c.x > pt.x && c.y == pt.y && pt.x == p.x && pt.y == p.y) {
                     Log.e("tag", "checkpos   false  右边");
                     return true;
                  }
               } else if(!this.movingRight) {
                  if(c.x > pt.x && c.y == pt.y && pt.x == p.x && pt.y == p.y) {
                     Log.e("tag", "checkpos   false  右边");
                     return true;
                  }
               } else if(c.x < pt.x && c.y == pt.y && pt.x == p.x && pt.y == p.y) {
                  Log.e("tag", "checkpos   false  左边");
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Handles a lightning (type 29) bubble next to this one. With flying set, it runs only while
    * this bubble's own cell is empty or holds lightning. For the first lightning found from the
    * end of the list, it resets the chains and levelWon, starts the effect, puts this bubble in
    * the lightning's cell, and empties row 0 through addCaughtBubble. It then sends each bubble
    * below row 0 whose settled flag is clear to addShotBubble and returns after that one
    * lightning.
    */
   private boolean popLightning(Vector candidates, boolean flying) {
      Point pos = this.gridPosition();
      Bubble current = ArcadeScreen.bubbleGrid[pos.x][pos.y];
      if(flying && current != null && current.type != 29) {
         return false;
      } else {
         Bubble[][] grid = ArcadeScreen.getBubbleGrid();

         for(int i = candidates.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)candidates.elementAt(i);
            if(cell != null && cell.type == 29) {
               ArcadeScreen.resetChain();
               ArcadeScreen.resetShotChain();
               ArcadeScreen.levelWon = false;
               LightningEffect fx = new LightningEffect(cell.bounds.top);
               ((Animation)fx.component).sendCommand((byte)2, new short[]{0});
               ArcadeScreen.lightningEffects.add(fx);
               fx.setFlagListener(2, new ClearCacheTask(this));
               SoundEffects.playLightningBurst();
               cell.releaseType();
               ArcadeScreen.removeFromList(cell);
               Point oldPos = cell.gridPosition();
               ArcadeScreen.bubbleGrid[oldPos.x][oldPos.y] = this;
               this.setPosition(new Point(cell.bounds.left, cell.bounds.top));
               int cols = grid.length;
               int rows = grid[0].length;

               for(int col = 0; col < cols; ++col) {
                  Bubble top = grid[col][0];
                  if(top != null) {
                     ArcadeScreen.addCaughtBubble(top);
                     top.releaseType();
                     grid[col][0] = null;
                  }
               }

               for(int col = 0; col < cols; ++col) {
                  for(int row = 1; row < rows; ++row) {
                     if(grid[col][row] != null && !grid[col][row].settled) {
                        ArcadeScreen.addShotBubble(grid[col][row]);
                        grid[col][row].releaseType();
                        grid[col][row] = null;
                     }
                  }
               }

               candidates.set(i, null);
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Turns this bubble into a plain colour. Types above 6 are folded with (t - 3) % 7, so 12
    * becomes 2 and 17 becomes 0. The old type is released and the new one recorded with the
    * selector before the sprite is swapped, and a type not below the tile pool size is ignored.
    */
   private void changeType(int newType) {
      if(newType < BallSelector.tilePool.size()) {
         if(newType > 6) {
            newType = (newType - 3) % 7;
         }

         selector.undoHit(this.type, false);
         selector.recordHit(newType, false);
         this.sprite = (BallSprite)BallSelector.tilePool.elementAt(newType);
         this.type = newType;
      }

   }

   /**
    * Blast for a type-9 shot. It clears the centre cell, then for each occupied neighbour removes
    * every bubble around that neighbour and the neighbour itself, which reaches two cells out, and
    * type 27 survives both steps. Bubbles around a neighbour go through addCaughtBubble, while the
    * direct neighbours are only taken off the draw list.
    */
   private void explodeAround(Vector candidates, Point center) {
      int cnt = candidates.size() - 1;
      Bubble[][] grid = ArcadeScreen.bubbleGrid;
      Bubble centerCell = grid[center.x][center.y];
      if(centerCell != null) {
         centerCell.releaseType();
         ArcadeScreen.removeFromList(centerCell);
         grid[center.x][center.y] = null;
      }

      for(; cnt >= 0; --cnt) {
         Bubble neighbor = (Bubble)candidates.elementAt(cnt);
         if(neighbor != null) {
            Vector around = this.neighbors(neighbor.gridPosition(), Boolean.valueOf(false));
            int size = around.size();

            for(int j = 0; j < size; ++j) {
               Bubble cell = (Bubble)around.elementAt(j);
               if(cell != null && cell.type != 27) {
                  Point cellPos = cell.gridPosition();
                  cell.releaseType();
                  ArcadeScreen.addCaughtBubble(cell);
                  ArcadeScreen.removeFromList(cell);
                  grid[cellPos.x][cellPos.y] = null;
               }
            }

            if(neighbor.type != 27) {
               Point neighborPos = neighbor.gridPosition();
               neighbor.releaseType();
               ArcadeScreen.removeFromList(neighbor);
               grid[neighborPos.x][neighborPos.y] = null;
            }
         }
      }

      this.falling = true;
      ArcadeScreen.removeFromList(this);
      // The attachment flood restarts five rows above the blast, so row 8 floods from row 3;
      // bubbles cut off by the hole fall, and rows before minRow are not swept.
      dropFromRow(center.y - 5);
      this.setPosition(new Point((int)this.posX, (int)this.posY));
      ArcadeScreen.playEffectAt(this.posX + ArcadeScreen.bubbleSize, this.posY + ArcadeScreen.bubbleSize);
      SoundEffects.playBombBurst();
   }

   /**
    * This works like popGems for type 28, and also launches a coin sprite toward
    * GameScene.coinTarget. Each hit reduces coinCount by one.
    */
   private boolean popCoins(Vector candidates) {
      boolean found = false;
      Point pos = this.gridPosition();
      Bubble current = ArcadeScreen.bubbleGrid[pos.x][pos.y];
      if(current == null || current.type == 28) {
         for(int i = candidates.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)candidates.elementAt(i);
            if(cell != null && cell.type == 28) {
               if(ArcadeScreen.burstEffects == null) {
                  ArcadeScreen.burstEffects = new Vector();
               }

               CoinSprite coin = new CoinSprite();
               coin.setPosition(cell.bounds.left, cell.bounds.top);
               coin.flyTo(coin, GameScene.puzzleGoldNum);
               ArcadeScreen.coinSprites.add(coin);
               BallBgForm effect = new BallBgForm(cell.bounds.left + ArcadeScreen.bubbleSize * 0.5F, cell.bounds.top + ArcadeScreen.bubbleSize * 0.5F);
               effect.chainFade(effect);
               ArcadeScreen.burstEffects.addElement(effect);
               cell.releaseType();
               --BallSelector.coinCount;
               ArcadeScreen.removeFromList(cell);
               Point cellPos = cell.gridPosition();
               ArcadeScreen.bubbleGrid[cellPos.x][cellPos.y] = null;
               candidates.set(i, null);
               found = true;
               SoundEffects.playCoinBurst();
            }
         }
      }

      return found;
   }

   /**
    * The centre cell is cleared first. A type-29 neighbour hands control to popLightning and stops
    * the loop, so the candidates after it in reverse order are left in place.
    */
   private void clearAroundPoint(Vector candidates, Point center) {
      int cnt = candidates.size() - 1;
      Bubble[][] grid = ArcadeScreen.bubbleGrid;
      Bubble centerCell = grid[center.x][center.y];
      if(centerCell != null) {
         ArcadeScreen.addCaughtBubble(centerCell);
         centerCell.releaseType();
         grid[center.x][center.y] = null;
      }

      for(; cnt >= 0; --cnt) {
         Bubble neighbor = (Bubble)candidates.elementAt(cnt);
         if(neighbor != null) {
            if(neighbor.type == 29) {
               this.falling = true;
               ArcadeScreen.removeFromList(this);
               this.popLightning(candidates, false);
               break;
            }

            Point nPos = neighbor.gridPosition();
            ArcadeScreen.addCaughtBubble(neighbor);
            neighbor.releaseType();
            grid[nPos.x][nPos.y] = null;
         }
      }

      ArcadeScreen.moveToTop(this);
   }

   /**
    * Handles a colour bomb (type 46) next to this bubble, only while this bubble's own cell is
    * empty or holds a bomb. For each bomb found, it removes from the whole grid every bubble whose
    * type equals this bubble's type exactly, with no folding, so a type 2 shot clears type 2 but
    * not 19. The removed bubbles are released, counted off and marked settled, and then the bomb
    * is removed and its list entry set to null.
    */
   private boolean popColorBomb(Vector candidates) {
      Point pos = this.gridPosition();
      Bubble[][] grid = ArcadeScreen.getBubbleGrid();
      Bubble current = ArcadeScreen.bubbleGrid[pos.x][pos.y];
      boolean found = false;
      if(current != null && current.type != 46) {
         found = false;
      } else {
         for(int i = candidates.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)candidates.elementAt(i);
            if(cell != null && cell.type == 46) {
               int topRow = grid[0].length;
               Bubble[][] allBubbles = ArcadeScreen.bubbleGrid;
               int cols = allBubbles.length;

               for(int col = 0; col < cols; ++col) {
                  for(Bubble b : allBubbles[col]) {
                     if(b != null && b.type == this.type) {
                        Point p = b.gridPosition();
                        ArcadeScreen.addCaughtBubble(b);
                        b.releaseType();
                        decrementCounter(b.type, true);
                        if(p.y < topRow) {
                           topRow = p.y;
                        }

                        b.settled = true;
                        grid[p.x][p.y] = null;
                     }
                  }
               }

               cell.releaseType();
               --BallSelector.colorBombCount;
               ArcadeScreen.removeFromList(cell);
               Point cellPos = cell.gridPosition();
               ArcadeScreen.bubbleGrid[cellPos.x][cellPos.y] = null;
               candidates.set(i, null);
               found = true;
            }
         }
      }

      return found;
   }

   /**
    * Contact test on top-left corners: a neighbour counts when its squared distance is at most
    * (bubbleSize - 4.0192378865 - 2) squared. With bubbleSize 40 that limit is about 33.98, or
    * about 1154.7 squared, so a neighbour 30 px across and 10 px up (900 + 100 = 1000) is
    * touching. Every entry is cast to Bubble, so the list must come from neighbors with
    * includeDiagonals false.
    */
   private boolean touchesNeighbor(Vector neighbors) {
      for(Bubble b : (Vector<Bubble>)neighbors) {
         if(b != null && (b.posX - this.posX) * (b.posX - this.posX) + (b.posY - this.posY) * (b.posY - this.posY)
               <= (ArcadeScreen.bubbleSize - 4.0192378865 - 2.0) * (ArcadeScreen.bubbleSize - 4.0192378865 - 2.0)) {
            return true;
         }
      }

      return false;
   }

   /**
    * This collects the cells one step beyond each occupied neighbour, on the far side from origin.
    * The direction is chosen by comparing each neighbour's grid position with origin. The result
    * may contain nulls for empty cells. It is stored as ArcadeScreen.hitOuterBubbles.
    */
   private Vector findAimTargets(Vector neighbors) {
      int i = neighbors.size() - 1;
      Vector pointList = new Vector();
      Bubble[][] grid = ArcadeScreen.bubbleGrid;
      int maxCol = grid.length - 1;
      int maxRow = grid[0].length - 1;
      Point origin = this.gridPosition();

      while(i >= 0) {
         Bubble cell = (Bubble)neighbors.elementAt(i);
         if(cell != null) {
            Point p = cell.gridPosition();
            // The even-row and odd-row branches differ because the diagonal neighbours sit one
            // column further left on even rows than on odd ones.
            if(origin.y % 2 == 0) {
               if(p.x < origin.x && p.y == origin.y) {
                  if(p.x > 0) {
                     pointList.addElement(grid[p.x - 1][p.y]);
                  }

                  if(p.y < maxRow) {
                     pointList.addElement(grid[p.x][p.y + 1]);
                  }
               } else if(p.x == origin.x && p.y > origin.y) {
                  if(p.y < maxRow) {
                     pointList.addElement(grid[p.x][p.y + 1]);
                     if(p.x > 0) {
                        pointList.addElement(grid[p.x - 1][p.y + 1]);
                     }
                  }
               } else if(p.x > origin.x && p.y > origin.y) {
                  if(p.y < maxRow) {
                     pointList.addElement(grid[p.x][p.y + 1]);
                  }

                  if(p.x < maxCol) {
                     pointList.addElement(grid[p.x + 1][p.y]);
                  }
               } else if(p.x > origin.x && p.y == origin.y) {
                  if(p.x < maxCol) {
                     pointList.addElement(grid[p.x + 1][p.y]);
                     if(p.y > 0) {
                        pointList.addElement(grid[p.x + 1][p.y - 1]);
                     }
                  }
               } else if(p.x > origin.x && p.y < origin.y) {
                  if(p.y > 0) {
                     pointList.addElement(grid[p.x][p.y - 1]);
                     if(p.x > 0) {
                        pointList.addElement(grid[p.x - 1][p.y - 1]);
                     }
                  }
               } else if(p.x == origin.x && p.y < origin.y && p.x > 0) {
                  pointList.addElement(grid[p.x - 1][p.y]);
                  if(p.y > 0) {
                     pointList.addElement(grid[p.x - 1][p.y - 1]);
                  }
               }
            } else if(p.x < origin.x && p.y == origin.y) {
               if(p.x > 0) {
                  pointList.addElement(grid[p.x - 1][p.y]);
                  if(p.y < maxRow) {
                     pointList.addElement(grid[p.x - 1][p.y + 1]);
                  }
               }
            } else if(p.x == origin.x && p.y > origin.y) {
               if(p.y < maxRow) {
                  pointList.addElement(grid[p.x][p.y + 1]);
                  if(p.x < maxCol) {
                     pointList.addElement(grid[p.x + 1][p.y + 1]);
                  }
               }
            } else if(p.x > origin.x && p.y > origin.y) {
               if(p.x < maxCol) {
                  pointList.addElement(grid[p.x + 1][p.y]);
                  if(p.y < maxRow) {
                     pointList.addElement(grid[p.x + 1][p.y + 1]);
                  }
               }
            } else if(p.x > origin.x && p.y == origin.y) {
               if(p.x < maxCol) {
                  pointList.addElement(grid[p.x + 1][p.y]);
               }

               if(p.y > 0) {
                  pointList.addElement(grid[p.x][p.y - 1]);
               }
            } else if(p.x == origin.x && p.y < origin.y) {
               if(p.y > 0) {
                  pointList.addElement(grid[p.x][p.y - 1]);
                  if(p.x < maxCol) {
                     pointList.addElement(grid[p.x + 1][p.y - 1]);
                  }
               }
            } else if(p.x < origin.x && p.y < origin.y && p.x > 0) {
               pointList.addElement(grid[p.x - 1][p.y]);
               if(p.y > 0) {
                  pointList.addElement(grid[p.x][p.y - 1]);
               }
            }
         }

         --i;
      }

      return pointList;
   }

   // Uses up one charge of the first special neighbour found: types 10-16 recolour the neighbours, 17-23 fill empty neighbour cells.
   private static void activateSpecial(Vector neighbors) {
      boolean eligibleRow = false;
      boolean eligibleCol = false;
      int i = neighbors.size() - 1;
      Bubble source = null;
      int sourceType = -1;

      // Scans from the end of the list and stops at the first special whose counter is still
      // positive, spending one charge. A special with no charges left is passed over and the scan
      // goes on.
      while(i >= 0) {
         source = (Bubble)neighbors.elementAt(i);
         if(source != null) {
            sourceType = source.type;
            if(sourceType == 10) {
               if(BallSelector.paintCount0 > 0) {
                  --BallSelector.paintCount0;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 11) {
               if(BallSelector.paintCount1 > 0) {
                  --BallSelector.paintCount1;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 12) {
               if(BallSelector.paintCount2 > 0) {
                  --BallSelector.paintCount2;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 13) {
               if(BallSelector.paintCount3 > 0) {
                  --BallSelector.paintCount3;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 14) {
               if(BallSelector.paintCount4 > 0) {
                  --BallSelector.paintCount4;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 15) {
               if(BallSelector.paintCount5 > 0) {
                  --BallSelector.paintCount5;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 16) {
               if(BallSelector.paintCount6 > 0) {
                  --BallSelector.paintCount6;
                  eligibleRow = true;
                  break;
               }
            } else if(sourceType == 17) {
               if(BallSelector.spreadCount0 > 0) {
                  --BallSelector.spreadCount0;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 18) {
               if(BallSelector.spreadCount1 > 0) {
                  --BallSelector.spreadCount1;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 19) {
               if(BallSelector.spreadCount2 > 0) {
                  --BallSelector.spreadCount2;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 20) {
               if(BallSelector.spreadCount3 > 0) {
                  --BallSelector.spreadCount3;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 21) {
               if(BallSelector.spreadCount4 > 0) {
                  --BallSelector.spreadCount4;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 22) {
               if(BallSelector.spreadCount5 > 0) {
                  --BallSelector.spreadCount5;
                  eligibleCol = true;
                  break;
               }
            } else if(sourceType == 23 && BallSelector.spreadCount6 > 0) {
               --BallSelector.spreadCount6;
               eligibleCol = true;
               break;
            }
         }

         --i;
      }

      // If no charge was spent, source and sourceType still hold the last bubble examined, but
      // both flags are false, so nothing changes.
      if(source != null && sourceType >= 0) {
         if(eligibleRow) {
            // Recolour: the special itself becomes a plain colour. Then each of its neighbours
            // that is not already of the raw special type, and is not 24, 26, 27 or 29, is counted
            // off and recoloured; a type 12 source, for example, turns itself and those neighbours
            // into colour 2.
            source.changeType(sourceType);
            Vector around = source.neighbors(source.gridPosition(), Boolean.valueOf(false));

            for(int k = around.size() - 1; k >= 0; --k) {
               Bubble neighbor = (Bubble)around.elementAt(k);
               if(neighbor != null && neighbor.type != sourceType && neighbor.type != 26 && neighbor.type != 24 && neighbor.type != 29 && neighbor.type != 27) {
                  decrementCounter(neighbor.type, true);
                  neighbor.changeType(sourceType);
               }
            }
         }

         if(eligibleCol) {
            source.changeType(sourceType);
            // Fill: neighbors with true returns Point entries for empty cells, and each of these
            // becomes a new bubble of the folded colour. Occupied cells come back as Bubble
            // entries and are skipped.
            Vector around = source.neighbors(source.gridPosition(), Boolean.valueOf(true));
            int k = around.size() - 1;
            Bubble[][] grid = ArcadeScreen.bubbleGrid;

            for(; k >= 0; --k) {
               Object cell = around.elementAt(k);
               if(cell != null && cell instanceof Point && sourceType < BallSelector.tilePool.size()) {
                  // sourceType is folded only once, because after the first pass it is at most 6;
                  // so 19 becomes 2 for every filled cell.
                  if(sourceType > 6) {
                     sourceType = (sourceType - 3) % 7;
                  }

                  Point p = (Point)cell;
                  // Cell to pixel: x = col * bubbleSize + 9, plus half a cell on odd rows; y =
                  // ceilingTop + row * row pitch + gridOffsetY. For example, with bubbleSize 40, col 2
                  // and row 1, x = 80 + 9 + 20 = 109.
                  int posX = (int)(p.x * ArcadeScreen.bubbleSize + 9 + p.y % 2 * ArcadeScreen.bubbleSize * 0.5F);
                  int posY = (int)(ArcadeScreen.ceilingTop + p.y * (ArcadeScreen.bubbleSize - 4.0192378865) + ArcadeScreen.gridOffsetY);
                  // Fillers go through the grid-cell constructor, which records them with the
                  // selector and stores their cell.
                  Bubble filler = new Bubble(new Rect(posX, posY, ArcadeScreen.bubbleSize + posX, ArcadeScreen.bubbleSize + posY), sourceType, (BallSprite)BallSelector.tilePool.elementAt(sourceType), selector, p.x, p.y);
                  grid[p.x][p.y] = filler;
                  ArcadeScreen.bringToFront(filler);
               }
            }
         }
      }

   }

   // With wildcard (type 7) bubbles in the group, drops colours that cannot reach three together with the wildcards.
   private static void pruneSmallGroups(Vector group) {
      // Groups of fewer than three are left alone, since updateLogic does not pop them anyway.
      if(group.size() >= 3) {
         Bubble prevWildcard = null;
         int i = group.size() - 1;
         int[] typeCounts = new int[BallSelector.tilePool.size()];
         int wildcardCount = 0;

         while(i >= 0) {
            Bubble current = (Bubble)group.elementAt(i);
            if(current != null) {
               if(current.type == 7) {
                  // The first type-7 bubble always counts. Each later one counts only if it lies
                  // within one cell of the previously seen type-7 bubble. current is reassigned to
                  // the previous wildcard, so prevWildcard always holds the last wildcard seen.
                  if(prevWildcard == null) {
                     ++wildcardCount;
                  } else {
                     Rect prevBounds = prevWildcard.bounds;
                     Rect curBounds = current.bounds;
                     int diffX = (prevBounds.left - curBounds.left) * (prevBounds.left - curBounds.left);
                     int diffY = prevBounds.top - curBounds.top;
                     wildcardCount = (prevBounds.top - curBounds.top) * diffY + diffX <= ArcadeScreen.bubbleSize * ArcadeScreen.bubbleSize ? wildcardCount + 1 : wildcardCount;
                     current = prevWildcard;
                  }
               } else {
                  // A type that decrementCounter reports as counted is forced to -5, so it is
                  // pruned unless eight or more wildcards count (-5 + 8 = 3). The call passes
                  // false, so no counter changes here.
                  if(current.type < typeCounts.length) {
                     ++typeCounts[current.type];
                     if(decrementCounter(current.type, false)) {
                        typeCounts[current.type] = -5;
                     }
                  }

                  current = prevWildcard;
               }
            } else {
               current = prevWildcard;
            }

            --i;
            prevWildcard = current;
         }

         // Every colour whose count plus the wildcards stays below three loses all its members,
         // while the wildcards are kept. For example, one wildcard, two of type 0 and one of type
         // 1 keep type 0 (2 + 1 = 3) and drop type 1 (1 + 1 = 2).
         if(wildcardCount > 0) {
            for(int typeId = typeCounts.length - 1; typeId >= 0; --typeId) {
               if(typeCounts[typeId] + wildcardCount < 3) {
                  for(int z = group.size() - 1; z >= 0; --z) {
                     Bubble member = (Bubble)group.elementAt(z);
                     if(member != null && typeId != 7 && member.type == typeId) {
                        group.removeElementAt(z);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Handles a star (type 24) next to this bubble, only while its own cell is empty or holds type
    * 25. The first star found from the end is burst and removed, and starCount drops. Unless this
    * bubble is type 8 or 9, it stops and takes the star's cell and position; then
    * ArcadeScreen.dropRow runs and the method returns true.
    */
   private boolean popStars(Vector neighbors) {
      Point pos = this.gridPosition();
      Bubble current = ArcadeScreen.bubbleGrid[pos.x][pos.y];
      if(current == null || current.type == 25) {
         for(int i = neighbors.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)neighbors.elementAt(i);
            if(cell != null && cell.type == 24) {
               if(ArcadeScreen.burstEffects == null) {
                  ArcadeScreen.burstEffects = new Vector();
               }

               BallBgForm effect = new BallBgForm(cell.bounds.left + ArcadeScreen.bubbleSize * 0.5F, cell.bounds.top + ArcadeScreen.bubbleSize * 0.5F);
               effect.chainFade(effect);
               ArcadeScreen.burstEffects.addElement(effect);
               cell.releaseType();
               --BallSelector.starCount;
               ArcadeScreen.removeFromList(cell);
               Point cellPos = cell.gridPosition();
               ArcadeScreen.bubbleGrid[cellPos.x][cellPos.y] = null;
               if(this.type != 8 && this.type != 9) {
                  this.falling = true;
                  this.vy = 0.0;
                  this.vx = 0.0;
                  this.gridCol = cellPos.x;
                  this.gridRow = cellPos.y;
                  this.posX = cell.posX;
                  this.posY = cell.posY;
               }

               ArcadeScreen.dropRow();
               return true;
            }
         }

         return false;
      }

      return false;
   }

   /**
    * Picks a uniformly random cell; Math.random stays below 1, so both indices are in range. If
    * the cell is empty, idleWobbleBubble becomes null and idleWobbleNeighbors keeps its previous
    * value.
    */
   public static void pickRandomBall() {
      Bubble[][] grid = ArcadeScreen.getBubbleGrid();
      int col = (int)(grid.length * Math.random());
      int row = (int)(grid[0].length * Math.random());
      Point result = new Point(col, row);
      ArcadeScreen.idleWobbleBubble = grid[col][row];
      if(ArcadeScreen.idleWobbleBubble != null) {
         ArcadeScreen.idleWobbleNeighbors = ArcadeScreen.idleWobbleBubble.neighbors(result, Boolean.valueOf(false));
      }

   }

   // Uses the stored grid cell if set, otherwise snaps the pixel position to the hex grid.
   private Point gridPosition() {
      if(this.gridCol >= 0 && this.gridRow >= 0) {
         return new Point(this.gridCol, this.gridRow);
      } else {
         // Row: the offset from half a cell above ceilingTop is divided by the row pitch and
         // floored, which picks the nearest row top. With ceilingTop and gridOffsetY 0 and
         // bubbleSize 40 (pitch about 35.98), posY 100 gives floor(120 / 35.98) = 3.
         int row = (int)Math.floor((this.posY - (ArcadeScreen.ceilingTop - ArcadeScreen.bubbleSize * 0.5F) - ArcadeScreen.gridOffsetY) / (ArcadeScreen.bubbleSize - 4.0192378865));
         double floorCol = Math.floor((this.posX - 9.0) / GameForm.bubbleSize);
         int col;
         // Column: odd rows sit half a cell right, so floor((x - 9) / size) on odd rows and
         // floor((x - 9 + size / 2) / size) on even rows both pick the cell whose left edge is
         // nearest x. With size 40 on an even row, x 75 gives floor(86 / 40) = 2, whose edge at 89
         // is nearer than 49. Columns use GameForm.bubbleSize, while rows use
         // ArcadeScreen.bubbleSize.
         if(row % 2 == 1) {
            col = (int)floorCol;
         } else {
            col = (int)Math.floor((this.posX - (9.0F - GameForm.bubbleSize * 0.5F)) / GameForm.bubbleSize);
         }

         // Clamping keeps the result a valid index, even for positions past the walls or above the
         // ceiling.
         Bubble[][] grid = ArcadeScreen.bubbleGrid;
         if(col > grid.length - 1) {
            col = grid.length - 1;
         }

         if(col < 0) {
            col = 0;
         }

         if(row < 0) {
            row = 0;
         }

         if(row > grid[0].length - 1) {
            row = grid[0].length - 1;
         }

         return new Point(col, row);
      }
   }

   /**
    * Undoes the selector record for this type, matching the recordHit made when a bubble enters
    * the grid.
    */
   private void releaseType() {
      selector.undoHit(this.type, true);
   }

   /**
    * Replaces the contents of fallingBubbles with three launcher bubbles of random colour 0-6 at x
    * 50, 250 and 350, y 600. The list is cleared first, so a group holding several type 30-36
    * members still ends with only three.
    */
   private static void spawnLaunchers() {
      ArcadeScreen.fallingBubbles.clear();
      ArcadeScreen.getBubbleGrid();

      for(int i = 0; i < 3; ++i) {
         int ballType = (int)(Math.random() * 7);
         if(i == 0) {
            Bubble launcher = new Bubble(new Rect(50, 600, ArcadeScreen.bubbleSize + 50, ArcadeScreen.bubbleSize + 600), ballType, (BallSprite)BallSelector.tilePool.elementAt(ballType), selector);
            ArcadeScreen.fallingBubbles.add(launcher);
         }

         if(i == 1) {
            Bubble launcher = new Bubble(new Rect(250, 600, ArcadeScreen.bubbleSize + 250, ArcadeScreen.bubbleSize + 600), ballType, (BallSprite)BallSelector.tilePool.elementAt(ballType), selector);
            ArcadeScreen.fallingBubbles.add(launcher);
         }

         if(i == 2) {
            Bubble launcher = new Bubble(new Rect(350, 600, ArcadeScreen.bubbleSize + 350, ArcadeScreen.bubbleSize + 600), ballType, (BallSprite)BallSelector.tilePool.elementAt(ballType), selector);
            ArcadeScreen.fallingBubbles.add(launcher);
         }
      }

   }

   /**
    * Depth-first flood for dropFromRow: it sets settled and then recurses into each unsettled
    * neighbour whose gridRow is at least minRow. The flag is set before the recursion, so
    * neighbours that touch each other in a ring do not loop.
    */
   private void settleNeighbors() {
      if(!this.settled) {
         this.settled = true;
         Vector neighbors = this.neighbors(this.gridPosition(), Boolean.valueOf(false));

         for(int i = neighbors.size() - 1; i >= 0; --i) {
            Bubble cell = (Bubble)neighbors.elementAt(i);
            if(cell != null && cell.gridRow >= minRow && !cell.settled) {
               cell.settleNeighbors();
            }
         }
      }

   }

   /**
    * Clearing visited and settled here lets the next collectConnected and settleNeighbors searches
    * start with no marks; a grid bubble that is not drawn between two shots keeps its marks.
    */
   @Override
   public final void draw(SpriteBatch batch) {
      this.visited = false;
      this.settled = false;
      this.sprite.drawAt(batch, this.bounds.left, this.bounds.top);
   }

   public final boolean isFalling() {
      return this.falling;
   }

   /**
    * Moves 1 px down per call while falling is set, and refreshes the bounds either way; jumpUp
    * does the same, 5 px up.
    */
   public final void stepDown() {
      if(this.falling) {
         this.posY += 1.0D;
      }

      super.setPosition(new Point((int)this.posX, (int)this.posY));
   }

   public final void jumpUp() {
      if(this.falling) {
         this.posY -= 5.0D;
      }

      super.setPosition(new Point((int)this.posX, (int)this.posY));
   }

   /**
    * Moves straight along vy, with no horizontal motion. When the bubble touches a neighbour of
    * its current cell, it snaps to that cell's pixels and stores the cell; if the cell is empty it
    * is placed there, brought to the front and removed from fallingBubbles. If the cell is taken
    * it keeps moving, and later calls test contact from the stored cell.
    */
   public final void updateFlight() {
      this.posX += 0.0D;
      this.posY += this.vy;
      Point center = this.gridPosition();
      if(this.touchesNeighbor(this.neighbors(center, Boolean.valueOf(false)))) {
         this.falling = true;
         this.posX = center.x * ArcadeScreen.bubbleSize + 9 + center.y % 2 * ArcadeScreen.bubbleSize * 0.5F;
         this.posY = ArcadeScreen.ceilingTop + center.y * (ArcadeScreen.bubbleSize - 4.0192378865) + ArcadeScreen.gridOffsetY;
         Bubble[][] grid = ArcadeScreen.getBubbleGrid();
         // Read after snapping; if no cell was stored yet, this snaps the new pixel position,
         // which maps back to the same cell.
         Point pos = this.gridPosition();
         this.gridCol = pos.x;
         this.gridRow = pos.y;
         if(grid[pos.x][pos.y] == null) {
            grid[pos.x][pos.y] = this;
            ArcadeScreen.bringToFront(this);
            ArcadeScreen.fallingBubbles.remove(this);
            this.vy = 0.0D;
            this.vx = 0.0D;
         }
      }

   }

   /**
    * One update of a shot: move and bounce, run the special handlers around the current cell, and
    * on contact snap, find a free cell if needed, and then pop a group or stay in the grid.
    */
   public final void updateLogic() {
      this.posX += this.vx;
      this.posY += this.vy;
      // Bounce: vx is mirrored and posX is set onto the wall, which lastWallX also records. With
      // rightWall 436, a shot at 438 is put back to 436 and heads left.
      if(this.posX >= this.rightWall) {
         this.bounced = true;
         this.vx = -this.vx;
         this.posX = this.lastWallX = this.rightWall;
      } else if(this.posX <= this.leftWall) {
         this.bounced = true;
         this.vx = -this.vx;
         this.posX = this.lastWallX = this.leftWall;
      }

      Point pos = this.gridPosition();
      this.path.add(pos);
      Vector nearby = this.neighbors(pos, Boolean.valueOf(false));
      // While flying, the handlers form an else-if chain in the order gem, colour bomb, coin,
      // lightning, so at most one fires per frame, and each counter test skips its scan when none
      // of that kind remain. Gems and coins drop from five rows above the shot, and the colour
      // bomb drops from row 0 because it can empty cells anywhere.
      if(BallSelector.gemCount > 0 && this.popGems(nearby)) {
         dropFromRow(pos.y - 5);
         super.setPosition(new Point((int)this.posX, (int)this.posY));
      } else if(BallSelector.colorBombCount > 0 && this.popColorBomb(nearby)) {
         dropFromRow(0);
         super.setPosition(new Point((int)this.posX, (int)this.posY));
      } else if(BallSelector.coinCount > 0 && this.popCoins(nearby)) {
         dropFromRow(pos.y - 5);
         super.setPosition(new Point((int)this.posX, (int)this.posY));
      } else if(this.popLightning(nearby, true)) {
         this.falling = true;
      } else {
         if(BallSelector.starCount > 0 && this.popStars(nearby)) {
            // A star moves this bubble into the star's cell, so the cell is read again.
            pos = this.gridPosition();
         }

         if(this.type == 8) {
            // A type-8 shot never lands by contact. While below the ceiling line, it clears its
            // own cell and neighbours every frame and drops what is cut off. Once posY reaches
            // ceilingTop + gridOffsetY or -bubbleSize, it sets off any adjacent lightning without
            // the flying check, removes itself and is counted as caught.
            if(!(this.posY <= ArcadeScreen.ceilingTop + ArcadeScreen.gridOffsetY) && !(this.posY <= -ArcadeScreen.bubbleSize)) {
               if(!this.bombArmed) {
                  ArcadeScreen.resetChain();
                  ArcadeScreen.resetShotChain();
                  this.bombArmed = true;
               }

               this.clearAroundPoint(nearby, pos);
               dropFromRow(pos.y - 5);
               super.setPosition(new Point((int)this.posX, (int)this.posY));
            } else {
               this.falling = true;
               this.popLightning(nearby, false);
               ArcadeScreen.removeFromList(this);
               ArcadeScreen.addCaughtBubble(this);
               this.bombArmed = false;
            }
         } else {
            // Contact, or passing the ceiling line, ends the flight.
            if(this.touchesNeighbor(nearby) || this.posY < ArcadeScreen.ceilingTop + ArcadeScreen.gridOffsetY) {
               this.vy = 0.0D;
               this.vx = 0.0D;
               this.falling = true;
               Point landPos = this.gridPosition();
               Bubble[][] grid = ArcadeScreen.getBubbleGrid();
               Bubble bubble = grid[landPos.x][landPos.y];
               this.posX = landPos.x * ArcadeScreen.bubbleSize + 9 + landPos.y % 2 * ArcadeScreen.bubbleSize * 0.5F;
               this.posY = ArcadeScreen.ceilingTop + landPos.y * (ArcadeScreen.bubbleSize - 4.0192378865) + ArcadeScreen.gridOffsetY;
               // The bounds are synced here only when the cell is taken; the common path syncs
               // them at the end of the method.
               if(bubble != null) {
                  super.setPosition(new Point((int)this.posX, (int)this.posY));
               }

               this.neighbors(landPos, Boolean.valueOf(true));
               if(bubble != null) {
                  int hitType = bubble.type;
                  // A gem or coin in the landing cell is destroyed and its cell taken, while any
                  // other occupant makes the shot look for another cell.
                  if(hitType != 25 && hitType != 28) {
                     // The landing cell is taken: collect nearby cells to move the bubble to.
                     Vector candidates = new Vector();
                     Bubble[][] cells = ArcadeScreen.bubbleGrid;
                     int cols = cells.length;
                     int rows = cells[0].length;
                     // The direction comes from posX against the last wall: right of it sets
                     // movingRight false, left of it sets it true, and equal keeps the current
                     // value and uses the centre lists. lastWallX starts at 220, so a shot that
                     // lands at x 220 without bouncing takes the centre branch.
                     if(this.posX > this.lastWallX) {
                        Log.e("tag", "向右边发射！！！");
                        this.movingRight = false;
                        // Inside each branch, rows and cols are decremented in place, so any
                        // comparison after a decrement is against the last index rather than the
                        // count.
                        if(landPos.y % 2 == 0) {
                           if(landPos.x > 0) {
                              candidates.addElement(new Point(landPos.x - 1, landPos.y));
                           }

                           if(landPos.x < cols - 1) {
                              candidates.addElement(new Point(landPos.x + 1, landPos.y));
                           }

                           --rows;
                           if(landPos.y < rows) {
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y + 1));
                              }

                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x, landPos.y + 1));
                              }
                           }

                           if(landPos.y > 0) {
                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y - 1));
                              }
                           }
                        } else {
                           if(landPos.y > 0) {
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y));
                              }

                              candidates.addElement(new Point(landPos.x + 1, landPos.y));
                           }

                           --rows;
                           if(landPos.y < rows) {
                              candidates.addElement(new Point(landPos.x, landPos.y + 1));
                              if(landPos.x < cols - 1) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y + 1));
                              }
                           }

                           if(landPos.y > 0) {
                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y - 1));
                              }
                           }
                        }
                     } else if(this.posX < this.lastWallX) {
                        this.movingRight = true;
                        Log.e("tag", "向左边发射！！！");
                        if(landPos.y % 2 == 0) {
                           if(landPos.y > 0 && landPos.x > 0) {
                              candidates.addElement(new Point(landPos.x - 1, landPos.y));
                           }

                           --rows;
                           if(landPos.y < rows) {
                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y + 1));
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y + 1));
                              }
                           }

                           if(landPos.y > 0 && landPos.x > 0) {
                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                           }
                        } else {
                           if(landPos.y > 0 && landPos.x > 0) {
                              candidates.addElement(new Point(landPos.x - 1, landPos.y));
                           }

                           --rows;
                           if(landPos.y < rows) {
                              if(landPos.x < cols - 1) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y));
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y + 1));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y + 1));
                           }

                           if(landPos.y > 0) {
                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y - 1));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                           }
                        }
                     } else {
                        Log.e("tag", "居中发射！！！");
                        if(landPos.y % 2 == 0) {
                           if(landPos.y < rows - 1) {
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y));
                              }

                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y));
                              }
                           }

                           --rows;
                           if(landPos.y < rows) {
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y + 1));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y + 1));
                           }

                           if(landPos.y > 0) {
                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                              if(landPos.x > 0) {
                                 candidates.addElement(new Point(landPos.x - 1, landPos.y - 1));
                              }
                           }
                        } else {
                           if(landPos.y < rows - 1 && landPos.x < cols - 1) {
                              candidates.addElement(new Point(landPos.x + 1, landPos.y));
                           }

                           if(landPos.y > 0 && landPos.x < cols - 1) {
                              candidates.addElement(new Point(landPos.x - 1, landPos.y));
                           }

                           --rows;
                           if(landPos.y < rows) {
                              if(landPos.x < cols - 1) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y + 1));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y + 1));
                           }

                           if(landPos.y > 0) {
                              --cols;
                              if(landPos.x < cols) {
                                 candidates.addElement(new Point(landPos.x + 1, landPos.y - 1));
                              }

                              candidates.addElement(new Point(landPos.x, landPos.y - 1));
                           }
                        }
                     }

                     // Despite the name, the Point entries of this list are the empty cells around
                     // landPos, and those are what the target tests match; occupied cells stay
                     // Bubble objects and never match.
                     Vector occupied = this.neighbors(landPos, Boolean.valueOf(true));
                     boolean relocated = false;
                     Iterator it = candidates.iterator();

                     Point target;
                     // The first target that passes is copied into landPos, which becomes the cell
                     // the shot takes.
                     while(it.hasNext()) {
                        target = (Point)it.next();
                        if(this.isValidRedirect(occupied, target, landPos, true)) {
                           relocated = true;
                           Log.e("tag", "小球重新定位置posList - true！！！");
                           landPos.x = target.x;
                           landPos.y = target.y;
                           Log.e("tag", "currentPos.x  ====  " + landPos.x);
                           Log.e("tag", "currentPos.y  ====  " + landPos.y);
                           break;
                        }
                     }

                     // Fallbacks run in order: candidate cells with the side test, cells from the
                     // flight path with the side test, candidate cells by plain membership, then
                     // the containsPoint checks. The first success ends the search.
                     if(!relocated) {
                        it = this.path.iterator();

                        while(it.hasNext()) {
                           target = (Point)it.next();
                           if(this.isValidRedirect(occupied, target, landPos, true)) {
                              relocated = true;
                              Log.e("tag", "小球重新定位置pointFlyVE！！！");
                              landPos.x = target.x;
                              landPos.y = target.y;
                              Log.e("tag", "currentPos.x  ====  " + landPos.x);
                              Log.e("tag", "currentPos.y  ====  " + landPos.y);
                              break;
                           }
                        }
                     }

                     if(!relocated) {
                        it = candidates.iterator();

                        while(it.hasNext()) {
                           target = (Point)it.next();
                           if(this.isValidRedirect(occupied, target, landPos, false)) {
                              relocated = true;
                              Log.e("tag", "小球重新定位置posList  - false！！！");
                              landPos.x = target.x;
                              landPos.y = target.y;
                              Log.e("tag", "currentPos.x  ====  " + landPos.x);
                              Log.e("tag", "currentPos.y  ====  " + landPos.y);
                              break;
                           }
                        }
                     }

                     if(!relocated) {
                        it = candidates.iterator();

                        while(it.hasNext()) {
                           target = (Point)it.next();
                           if(containsPoint(occupied, target)) {
                              relocated = true;
                              Log.e("tag", "小球重新定位置posList checkPos2 - true！！！");
                              landPos.x = target.x;
                              landPos.y = target.y;
                              Log.e("tag", "currentPos.x  ====  " + landPos.x);
                              Log.e("tag", "currentPos.y  ====  " + landPos.y);
                              break;
                           }
                        }
                     }

                     if(!relocated) {
                        it = this.path.iterator();

                        while(it.hasNext()) {
                           target = (Point)it.next();
                           if(containsPoint(occupied, target)) {
                              Log.e("tag", "小球重新定位置pointFlyVE！！！");
                              landPos.x = target.x;
                              landPos.y = target.y;
                              Log.e("tag", "currentPos.x  ====  " + landPos.x);
                              Log.e("tag", "currentPos.y  ====  " + landPos.y);
                              relocated = true;
                              break;
                           }
                        }
                     }

                     // No cell was found: the shot stops and leaves the draw list without entering
                     // the grid.
                     if(!relocated) {
                        Log.e("tag", "小球消失！！！");
                        this.vy = 0.0D;
                        this.vx = 0.0D;
                        ArcadeScreen.removeFromList(this);
                        return;
                     }
                  } else {
                     // Direct hit on a gem or coin: it bursts and its counter drops, and a coin
                     // also flies off with its sound. Its cell is cleared and the drop runs from
                     // five rows above, and since landPos still names that cell, the shot moves
                     // into it.
                     if(ArcadeScreen.burstEffects == null) {
                        ArcadeScreen.burstEffects = new Vector();
                     }

                     BallBgForm effect = new BallBgForm(bubble.bounds.left + ArcadeScreen.bubbleSize * 0.5F, bubble.bounds.top + ArcadeScreen.bubbleSize * 0.5F);
                     effect.chainFade(effect);
                     ArcadeScreen.burstEffects.addElement(effect);
                     bubble.releaseType();
                     ArcadeScreen.removeFromList(bubble);
                     if(hitType == 25) {
                        --BallSelector.gemCount;
                        SoundEffects.playBubbleBurst();
                     } else {
                        CoinSprite coin = new CoinSprite();
                        coin.setPosition(bubble.bounds.left, bubble.bounds.top);
                        coin.flyTo(coin, GameScene.puzzleGoldNum);
                        ArcadeScreen.coinSprites.add(coin);
                        --BallSelector.coinCount;
                        SoundEffects.playCoinBurst();
                     }

                     Point hitPos = bubble.gridPosition();
                     ArcadeScreen.bubbleGrid[hitPos.x][hitPos.y] = null;
                     dropFromRow(hitPos.y - 5);
                  }
               }

               // Commits the final cell; with gridCol and gridRow stored, gridPosition returns
               // this cell from now on.
               this.gridCol = landPos.x;
               this.gridRow = landPos.y;
               this.posX = landPos.x * ArcadeScreen.bubbleSize + 9 + landPos.y % 2 * ArcadeScreen.bubbleSize * 0.5F;
               this.posY = ArcadeScreen.ceilingTop + landPos.y * (ArcadeScreen.bubbleSize - 4.0192378865) + ArcadeScreen.gridOffsetY;
               if(bubble != null) {
                  super.setPosition(new Point((int)this.posX, (int)this.posY));
               }

               // After landing, the handlers run again around the final cell, this time as
               // separate checks, so several can fire; a lightning hit ends the update at once.
               nearby = this.neighbors(landPos, Boolean.valueOf(false));
               if(BallSelector.gemCount > 0 && this.popGems(nearby)) {
                  dropFromRow(this.gridRow - 5);
               }

               if(BallSelector.colorBombCount > 0 && this.popColorBomb(nearby)) {
                  dropFromRow(0);
               }

               if(BallSelector.coinCount > 0 && this.popCoins(nearby)) {
                  dropFromRow(this.gridRow - 5);
               }

               if(this.popLightning(nearby, true)) {
                  this.falling = true;
                  return;
               }

               if(BallSelector.starCount > 0 && this.popStars(nearby)) {
                  landPos = this.gridPosition();
               }

               // A type-9 shot explodes instead of matching colours.
               if(this.type == 9) {
                  this.explodeAround(nearby, landPos);
                  return;
               }

               Vector connected = new Vector();
               // The shot adds itself first, so connected.elementAt(0) is the shot. A wildcard
               // shot searches in bomb mode, which sets chainActive and turns on pruning.
               this.collectConnected(connected, nearby, this.type == 7);
               if(chainActive) {
                  pruneSmallGroups(connected);
               }

               int scoreGained = connected.size();
               // Three or more pops the group. comboLevel counts consecutive pops; from 2 on, a
               // centred combo sprite gets the value comboLevel - 2, capped at 10 from combo 11
               // up, so combo 5 sends 3.
               if(scoreGained >= 3) {
                  ++ArcadeScreen.comboLevel;
                  if(ArcadeScreen.comboLevel >= 2) {
                     SoundEffects.playCombo(ArcadeScreen.comboLevel);
                     ComboSprite popped = new ComboSprite();
                     popped.setPosition(Config.CONF_SCREEN_WIDTH * 0.5F - popped.width * 0.5F, Config.CONF_SCREEN_HEIGHT * 0.5F - popped.height * 0.5F);
                     if(ArcadeScreen.comboLevel >= 11) {
                        ArcadeScreen.vibrateRequested = true;
                        ((Animation)popped.component).sendCommand((byte)4, new short[]{10});
                     } else {
                        ArcadeScreen.vibrateRequested = true;
                        ((Animation)popped.component).sendCommand((byte)4, new short[]{(short)(ArcadeScreen.comboLevel - 2)});
                     }

                     popped.slideIn(popped);
                     ArcadeScreen.comboEffects.addElement(popped);
                  }

                  ArcadeScreen.resetChain();
                  // topRow starts past the last row and ends as the smallest row index in the
                  // group, and the drop starts five rows before it; a smallest row of 7 floods
                  // from row 2.
                  int topRow = grid[0].length;

                  for(int k = 0; k < scoreGained; ++k) {
                     Bubble member = (Bubble)connected.elementAt(k);
                     Point memberPos = member.gridPosition();
                     // Each type 30-36 member respawns the launchers.
                     if(member.type >= 30 && member.type <= 36) {
                        spawnLaunchers();
                     }

                     // Each mimic (type 37) next to a popped member is replaced by a new bubble of
                     // that member's type, and mimicCount drops once per replacement. The
                     // replacement is not in connected, so it stays in the grid.
                     if(BallSelector.mimicCount > 0 && connected.elementAt(k) != null) {
                        for(Object o : this.neighbors(memberPos, Boolean.valueOf(false))) {
                           if(o != null && ((Bubble)o).type == 37) {
                              ArcadeScreen.removeFromList((Bubble)o);
                              Point p2 = ((Bubble)o).gridPosition();
                              int nx = (int)(p2.x * ArcadeScreen.bubbleSize + 9 + p2.y % 2 * ArcadeScreen.bubbleSize * 0.5F);
                              int ny = (int)(ArcadeScreen.ceilingTop + p2.y * (ArcadeScreen.bubbleSize - 4.0192378865) + ArcadeScreen.gridOffsetY);
                              Bubble replacement = new Bubble(new Rect(nx, ny, ArcadeScreen.bubbleSize + nx, ArcadeScreen.bubbleSize + ny), member.type, (BallSprite)BallSelector.tilePool.elementAt(member.type), selector, p2.x, p2.y);
                              grid[p2.x][p2.y] = replacement;
                              ArcadeScreen.bringToFront(replacement);
                              --BallSelector.mimicCount;
                           }
                        }
                     }

                     // hitCount belongs to the shot and counts every ice neighbour met across all
                     // members. The first two encounters only count; each one from the third on
                     // removes that ice bubble and lowers iceCount directly.
                     if(BallSelector.iceCount > 0 && connected.elementAt(k) != null) {
                        for(Bubble wall : (Vector<Bubble>)this.neighbors(memberPos, Boolean.valueOf(false))) {
                           if(wall != null && wall.type == 38) {
                              ++this.hitCount;
                              if(this.hitCount >= 3) {
                                 Point wallPos = wall.gridPosition();
                                 ArcadeScreen.resetShotChain();
                                 ArcadeScreen.addShotBubble(wall);
                                 wall.releaseType();
                                 decrementCounter(wall.type, false);
                                 grid[wallPos.x][wallPos.y] = null;
                                 --BallSelector.iceCount;
                              }
                           }
                        }
                     }

                     ArcadeScreen.addCaughtBubble(member);
                     // Index 0 is the shot, which reached this point without a recordHit, so only
                     // the other members are released and counted off.
                     if(k > 0) {
                        member.releaseType();
                        decrementCounter(member.type, true);
                     }

                     if(memberPos.y < topRow) {
                        topRow = memberPos.y;
                     }

                     // Marking the member settled and clearing its cell keeps it out of the drop
                     // sweep that follows.
                     member.settled = true;
                     grid[memberPos.x][memberPos.y] = null;
                  }

                  dropFromRow(topRow - 5);
               } else {
                  // Fewer than three: the combo resets, two banners play at the coin and best
                  // labels, and the shot joins the grid, is recorded with the selector and may set
                  // off a neighbouring special. hitBubble, hitNeighbors and hitOuterBubbles are
                  // stored on ArcadeScreen.
                  FadeBanner leftBanner = new FadeBanner(GameScene.arcadeCoinLabel.x, GameScene.arcadeCoinLabel.y, "left");
                  leftBanner.playPulse();
                  ArcadeScreen.fadeBanners.add(leftBanner);
                  FadeBanner rightBanner = new FadeBanner(GameScene.arcadeBestLabel.x, GameScene.arcadeBestLabel.y, "right");
                  rightBanner.playPulse();
                  ArcadeScreen.fadeBanners.add(rightBanner);
                  ArcadeScreen.comboLevel = 0;
                  selector.recordHit(this.type, true);
                  this.vy = 0.0D;
                  this.vx = 0.0D;
                  grid[landPos.x][landPos.y] = this;
                  activateSpecial(nearby);
                  ArcadeScreen.hitBubble = this;
                  ArcadeScreen.hitNeighbors = this.neighbors(landPos, Boolean.valueOf(false));
                  ArcadeScreen.hitOuterBubbles = this.findAimTargets(nearby);
               }
            }

            // The path is cleared and the bounds synced after either outcome.
            this.path.clear();
            super.setPosition(new Point((int)this.posX, (int)this.posY));
         }
      }

   }

   /**
    * Animates a detached bubble. The first call after falling was set gives a random kick, vx in
    * [-16, 10) and vy in (-30, -15], and each call then adds gravity, so a bubble with vy -20
    * peaks after 20 calls. Every call with y at least 650 hands it to addShotBubble.
    */
   public final void dropOne() {
      if(this.falling) {
         this.vx = -16.0D + ArcadeScreen.getRandom().nextDouble() * 26.0D;
         this.vy = -15.0D - ArcadeScreen.getRandom().nextDouble() * 15.0D;
      }

      this.falling = false;
      this.vy += gravity;
      this.posY += this.vy;
      this.posX += this.vx;
      super.setPosition(new Point((int)this.posX, (int)this.posY));
      if(this.posY >= 650.0D) {
         ArcadeScreen.addShotBubble(this);
      }

   }

   /**
    * The same fall with a narrower kick, vx in [-10, 12) and vy in (-21, -20], ending through
    * popBubble once y reaches 623.
    */
   public final void dropAlt() {
      if(this.falling) {
         this.vx = -10.0D + ArcadeScreen.getRandom().nextDouble() * 22.0D;
         this.vy = -20.0D - ArcadeScreen.getRandom().nextDouble();
      }

      this.falling = false;
      this.vy += gravity;
      this.posY += this.vy;
      this.posX += this.vx;
      super.setPosition(new Point((int)this.posX, (int)this.posY));
      if(this.posY >= 623.0D) {
         ArcadeScreen.popBubble(this);
      }

   }

   public final BallSprite getSprite() {
      return this.sprite;
   }

   /**
    * The raw type, with special types not folded onto colours.
    */
   public final int getType() {
      return this.type;
   }

   static {
      // With gravity 1, vy rises by 1 px per update in the drop animations.
      gravity = 1.0D;
      speedScale = 1.0D;
      minRow = -1;
      chainActive = false;
   }
}
