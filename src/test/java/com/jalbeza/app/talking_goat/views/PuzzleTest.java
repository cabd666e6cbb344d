/*
 * Plays PuzzleActivity under Robolectric by dispatching touch events to PuzzleView and reading its
 * package-visible fields. puzzles holds the pieces in slot order, destinations holds the on-screen
 * cells, and frames, rows, columns and currentFrame hold the picture set and the grid. Pieces and
 * cells are compared through their toString text, which parse turns back into a Rect so that cell
 * centres can be found. A drag is a down at one cell's centre followed by an up at another's. The
 * tests cover solving, the buttons and dialogs, and which gestures swap pieces.
 */
package com.jalbeza.app.talking_goat.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.activities.PuzzleActivity;
import com.jalbeza.app.talking_goat.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

  @Test
  public void solvingBlinksNextWhichMovesOnAndIsKept() {
    ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class).setup();
    PuzzleActivity activity = controller.get();
    PuzzleView view = activity.findViewById(R.id.puzzleView);
    View next = activity.findViewById(R.id.buttonPuzzleNextAlterFinish);
    // The default level has 6 pieces and there are 13 pictures, which matches the wrap from 0 back
    // to 12 in buttonsAndDialogs.
    assertEquals(6, view.puzzles.size());
    assertEquals(13, view.frames.length);

    List<String> home = homeRects(view);
    // If the shuffle happens to come out solved, one swap breaks it first, so the loop below has
    // work to do.
    if (pieceRects(view).equals(home)) {
      drag(view, 0, 1);
    }
    // Selection-sort style: for each slot, find where its home piece sits and drag it there. Each
    // swap fixes one slot without touching earlier ones, so at most 5 drags solve 6 pieces, and
    // the next button stays hidden until the last drag.
    for (int slot = 0; slot < home.size(); slot++) {
      int at = pieceRects(view).indexOf(home.get(slot));
      if (at != slot) {
        assertEquals(View.GONE, next.getVisibility());
        drag(view, at, slot);
      }
    }
    assertEquals(home, pieceRects(view));
    assertEquals(View.VISIBLE, next.getVisibility());
    // The blink is the animation attached to the button.
    assertNotNull(next.getAnimation());

    next.performClick();
    assertEquals(View.GONE, next.getVisibility());
    // The next button moves the stored puzzle index from 0 to 1 and hides itself again.
    assertEquals(1, ((MyApplication) activity.getApplication()).getCurrentPuzzle());

    controller.recreate();
    // The rebuilt view starts on frame 1, the index kept in MyApplication, so progress survives
    // the recreate.
    assertEquals(1, ((PuzzleView) controller.get().findViewById(R.id.puzzleView)).currentFrame);
  }

  @Test
  public void buttonsAndDialogs() {
    PuzzleActivity activity = Robolectric.setupActivity(PuzzleActivity.class);
    PuzzleView view = activity.findViewById(R.id.puzzleView);
    MyApplication app = (MyApplication) activity.getApplication();

    activity.findViewById(R.id.buttonPuzzlePrev).performClick();
    // Prev from 0 wraps to 12, the last of the 13 frames, and next from 12 wraps back to 0.
    assertEquals(12, app.getCurrentPuzzle());
    activity.findViewById(R.id.buttonPuzzleNext).performClick();
    assertEquals(0, app.getCurrentPuzzle());
    activity.findViewById(R.id.buttonPuzzleNext).performClick();
    assertEquals(1, app.getCurrentPuzzle());

    activity.findViewById(R.id.buttonPuzzleReset).performClick();
    // Reset keeps both the frame and the level: the view is still on frame 1 with 6 pieces.
    assertEquals(1, view.currentFrame);
    assertEquals(6, view.puzzles.size());

    activity.findViewById(R.id.buttonPuzzleShowPicture).performClick();
    AlertDialog picture = (AlertDialog) ShadowDialog.getLatestDialog();
    ImageView image = picture.findViewById(R.id.puzzleImageView);
    // The dialog shows the very same Bitmap object as the view, not an equal one.
    assertSame(view.getBitmapPuzzle(), ((BitmapDrawable) image.getDrawable()).getBitmap());
    picture.findViewById(R.id.buttonDialogPuzzleOK).performClick();
    assertEquals(false, picture.isShowing());

    activity.findViewById(R.id.buttonPuzzleSettings).performClick();
    ShadowAlertDialog level = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    // There are three levels; items 0, 1 and 2 give 6, 15 and 24 pieces.
    assertEquals(3, level.getItems().length);
    level.clickOnItem(1);
    assertEquals(15, view.puzzles.size());
    // The dialog is opened again for each choice; showLevels idles the looper so the newly opened
    // dialog is the latest one.
    level = shadowOf(showLevels(activity));
    level.clickOnItem(2);
    assertEquals(24, view.puzzles.size());

    drag(view, 20, 20);
    shadowOf(showLevels(activity)).clickOnItem(0);
    List<String> easy = pieceRects(view);
    Rect two = cell(view, 2);
    touch(view, MotionEvent.ACTION_DOWN, 0, two.exactCenterY());
    touch(view, MotionEvent.ACTION_UP, two.exactCenterX(), two.exactCenterY());
    // A down at x = 0 on cell 2's row followed by an up at cell 2's centre must leave the 6-piece
    // board as it was.
    assertEquals(easy, pieceRects(view));
  }

  @Test
  public void onlyADragBetweenTwoCellsSwapsThem() {
    PuzzleActivity activity = Robolectric.setupActivity(PuzzleActivity.class);
    PuzzleView view = activity.findViewById(R.id.puzzleView);
    List<String> start = pieceRects(view);

    // A drag that ends on the cell where it started swaps nothing.
    drag(view, 2, 2);
    assertEquals(start, pieceRects(view));

    Rect gutter = cell(view, 0);
    touch(view, MotionEvent.ACTION_DOWN, gutter.exactCenterX(), gutter.exactCenterY());
    // The up lands one pixel right of cell 0, and the pieces must not change.
    touch(view, MotionEvent.ACTION_UP, gutter.right + 1, gutter.exactCenterY());
    assertEquals(start, pieceRects(view));

    drag(view, 0, 3);
    List<String> swapped = new ArrayList<>(start);
    swapped.set(0, start.get(3));
    swapped.set(3, start.get(0));
    // Only cells 0 and 3 trade pieces; every other slot keeps its piece.
    assertEquals(swapped, pieceRects(view));
  }

  private static AlertDialog showLevels(PuzzleActivity activity) {
    activity.findViewById(R.id.buttonPuzzleSettings).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Source rect each slot would hold when solved, column by column as the view numbers them. */
  private static List<String> homeRects(PuzzleView view) {
    List<String> rects = new ArrayList<>();
    int w = view.getBitmapPuzzle().getWidth();
    int h = view.getBitmapPuzzle().getHeight();
    for (int x = 0; x < view.columns; x++) {
      for (int y = 0; y < view.rows; y++) {
        // Integer division splits the bitmap with the rounding pushed to the far edges: a 100 px
        // width in 3 columns gives 0 to 33, 33 to 66 and 66 to 100.
        rects.add(new Rect(w * x / view.columns, h * y / view.rows,
            w * (x + 1) / view.columns, h * (y + 1) / view.rows).toString());
      }
    }
    return rects;
  }

  private static List<String> pieceRects(PuzzleView view) {
    List<String> rects = new ArrayList<>();
    for (Object piece : view.puzzles) {
      // Compared against the Rect.toString text built in homeRects, so each piece's toString has
      // to print its source rect in that same form.
      rects.add(piece.toString());
    }
    return rects;
  }

  private static Rect cell(PuzzleView view, int slot) {
    return parse(((Object) view.destinations.get(slot)).toString());
  }

  private static Rect parse(String rect) {
    // Takes the first four integers in order as left, top, right and bottom; in "Rect(10, 20 - 30,
    // 40)" the space after the dash keeps 30 positive, and with fewer than four numbers the rest
    // stay 0.
    java.util.regex.Matcher n = java.util.regex.Pattern.compile("-?\\d+").matcher(rect);
    int[] v = new int[4];
    for (int i = 0; i < 4 && n.find(); i++) {
      v[i] = Integer.parseInt(n.group());
    }
    return new Rect(v[0], v[1], v[2], v[3]);
  }

  private static void drag(PuzzleView view, int from, int to) {
    Rect a = cell(view, from);
    Rect b = cell(view, to);
    touch(view, MotionEvent.ACTION_DOWN, a.exactCenterX(), a.exactCenterY());
    touch(view, MotionEvent.ACTION_UP, b.exactCenterX(), b.exactCenterY());
  }

  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down and up share one timestamp and no MOVE is sent between them, so the view sees a press
    // at one point and a release at another.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }
}
