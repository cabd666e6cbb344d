/*
 * Draws a picture from the assets, cut into a grid of columns by rows pieces and shuffled into
 * slots. The user presses on one slot and releases on another to swap the two pieces. When every
 * slot holds its own piece, the activity services are told and the pieces are drawn without gaps.
 * resetPuzzle rebuilds three parallel lists (source pieces, inset slots, full slots) and runs on
 * size changes, level changes and picture navigation. setActivityServices must be called before
 * the view first gets its size, because resetPuzzle calls into it.
 */
package com.jalbeza.app.talking_goat.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.camocode.android.common.tools.BitmapTools;
import com.jalbeza.app.talking_goat.Const;
import com.jalbeza.app.talking_goat.listeners.ActivityServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleView extends View implements Const, GestureDetector.OnGestureListener
{
	ActivityServices activityServices;
	protected Context context;

	protected Bitmap bitmapPuzzle;
	private int screenHeight;
	private int screenWidth;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Grid size; setLevel switches it between 3x2, 5x3 and 6x4.
	 */
	int columns = 3;
	int rows = 2;
	boolean finished = false;
	
	String[] frames = {
			"puzzle01.jpg",
			"puzzle02.jpg",
			"puzzle03.jpg",
			"puzzle04.jpg",
			"puzzle05.jpg",
			"puzzle06.jpg",
			"puzzle07.jpg",
			"puzzle08.jpg",
			"puzzle09.jpg",
			"puzzle10.jpg",
			"puzzle11.jpg",
			"puzzle12.jpg",
			"puzzle13.jpg",
			};
	/**
	 * Indexed by currentFrame, so it needs at least as many entries as frames.
	 */
	int[] orientation = {
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			};
	
	int currentFrame = 0;
	/**
	 * Slot index chosen on ACTION_DOWN, or null when nothing is selected; it is cleared only by a
	 * swap or a reset.
	 */
	Integer selectedPiece = null;
	/**
	 * Position in the list is the slot; each piece's number is the slot it belongs in, and its
	 * rect is its area of the bitmap.
	 */
	List<Piece> puzzles = new ArrayList<Piece>();
	/**
	 * Slot rectangles inset by 2 px, used for hit testing and for drawing while unsolved.
	 */
	List<Piece> destinations = new ArrayList<Piece>();
	/**
	 * The same slots without the inset, used for drawing once solved.
	 */
	List<Piece> destinationFinished = new ArrayList<Piece>();

	public PuzzleView(Context context)
	{
		super(context);

		this.context = context;
		initPuzzle();
	}
	
	public PuzzleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context		;
		initPuzzle();
	}
	
	public PuzzleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		this.context = context;
		initPuzzle();
	}

	/**
	 * Stops at the first slot whose piece number differs from its index; all must match. For
	 * example, numbers 0,1,2,3,4,5 in order give true, while 0,2,1,... stops at slot 1. An empty
	 * list gives false.
	 */
	private boolean checkFinal() {
		boolean finished = false;
		for (int i = 0; i < puzzles.size(); i++) {
			if (i == puzzles.get(i).number) {
				finished = true;
			}
			else {
				finished = false;
			}
			if (!finished) {
				break;
			}
		}
		if (finished) {
			activityServices.finishPuzzle();
		}
		return finished;
	}
	
	/**
	 * The screen size is only logged; piece layout uses the view size from onSizeChanged.
	 */
	private void initPuzzle() {
	
		DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;      
        
        Log.d("talking_goat", "Resolution: " + screenHeight + "x" + screenWidth);
    }
	
	public ActivityServices getActivityServices() {
		return activityServices;
	}

	public Bitmap getBitmapPuzzle() {
		return bitmapPuzzle;
	}

	/**
	 * Wraps around: from the last frame (12) it goes back to 0.
	 */
	public void nextPicture() {
		if (currentFrame < frames.length - 1)
			currentFrame++;
		else
			currentFrame = 0;
		
		resetPuzzle(currentFrame);		
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		Log.i("talking_goat", "DOWN: " + e);
		return false;
	}
	
	@Override
	public void onDraw (Canvas canvas) {
	    super.onDraw (canvas);
	    
	    // Slot i shows the bitmap area of whichever piece currently sits at index i.
	    for (int i = 0; i < puzzles.size(); i++) {
	    	canvas.drawBitmap(bitmapPuzzle, puzzles.get(i).rect, 
	    			(finished?destinationFinished:destinations).get(i).rect, null);
		}
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("talking_goat", "onFling: " + e2);
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.i("talking_goat", "onScroll: " + e2);
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		Log.i("talking_goat", "onShowPress: " + e);
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The view size is stored before resetPuzzle so that the slot rectangles use the new
		// dimensions.
		viewWidth = w;
		viewHeight = h;
		Log.d("talking_goat", "View size: " + viewWidth + "x" + viewHeight);
		resetPuzzle(currentFrame);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// A 1x1 rectangle at the touch point lets Rect.intersects serve as a point-in-slot test.
		Rect touched = new Rect((int)event.getX(), (int)event.getY(), (int)event.getX() + 1, (int)event.getY() + 1);
		int touchedIndex = 0;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:				
				// If no slot is hit, the loop runs to the end and selectedPiece keeps its previous
				// value.
				for (Piece piece : destinations) {
					if (Rect.intersects(piece.rect, touched)) {
						selectedPiece = touchedIndex;
						Log.d("talking_goat", "Selected: " + selectedPiece);
						break;
					}
					touchedIndex++;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// A miss leaves touchedIndex equal to the list size, which the bounds check below
				// rejects.
				for (Piece piece : destinations) {
					if (Rect.intersects(piece.rect, touched)) {
						break;
					}
					touchedIndex++;
				}
				// A swap needs a selection, a different slot and a real slot under the finger. For
				// example, pressing slot 1 and releasing on slot 4 exchanges puzzles[1] and
				// puzzles[4]. Releasing on the pressed slot keeps the selection.
				if (selectedPiece != null && !selectedPiece.equals(touchedIndex) && touchedIndex < puzzles.size()) {
					
					Piece drag = puzzles.get(selectedPiece);
					Piece drop = puzzles.get(touchedIndex);
							
					puzzles.set(selectedPiece, drop);
					puzzles.set(touchedIndex, drag);
					
					selectedPiece = null;
					
					finished = checkFinal();				
				}
				invalidate();		
		}
		return result;
	}

	public void prevPicture() {
		if (currentFrame > 0)
			currentFrame--;
		else
			currentFrame = frames.length - 1;

		resetPuzzle(currentFrame);
	}

	public void resetPuzzle(int frame) {
		currentFrame = frame;
		// Requires activityServices to be set, since it is called before the bitmap loads.
		activityServices.setActivityOrientation(orientation[currentFrame], frame);
		
		String thisFrame = frames[currentFrame];
		bitmapPuzzle = BitmapTools.getBitmapFromAsset(getContext(), thisFrame);
		
		int number = 0;
		puzzles.clear();
		destinations.clear();
		destinationFinished.clear();
		
		// Numbers run down each column first, so number = x*rows + y. On a 3x2 grid, x=1, y=0
		// gives piece 2 with source rect (w/3, 0, 2w/3, h/2). Slots are added in the same order,
		// so before the shuffle every piece sits at the index equal to its number, which is what
		// checkFinal tests.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {				
				Piece piece = new Piece();
				piece.number = number++;
				piece.rect = new Rect((bitmapPuzzle.getWidth() * x) / columns, (bitmapPuzzle.getHeight() * y) / rows,
						(bitmapPuzzle.getWidth() * (x + 1)) / columns, (bitmapPuzzle.getHeight() * (y + 1)) / rows);
				puzzles.add(piece);				
				Piece destination = new Piece();
				destination.number = 0;
				// The 2-px margin on each side leaves visible gaps between pieces until the puzzle
				// is solved.
				destination.rect = new Rect((viewWidth * x) / columns + 2, (viewHeight * y) / rows + 2,
						(viewWidth * (x + 1)) / columns -2 , (viewHeight * (y + 1)) / rows -2);
				destinations.add(destination);
				Piece destinationFinish = new Piece();
				destinationFinish.number = 0;
				destinationFinish.rect = new Rect((viewWidth * x) / columns, (viewHeight * y) / rows,
						((x + 1) * viewWidth) / columns, (viewHeight * (y + 1)) / rows);
				destinationFinished.add(destinationFinish);
			}
		}
		
		Collections.shuffle(puzzles);
		
		// A fresh layout clears any selection and the solved flag, so gapped drawing resumes.
		selectedPiece = null;
		finished = false;
		invalidate();
		
		Log.d("talking_goat", "Destination rects: " + destinationFinished);
	}

	public void setActivityServices(ActivityServices activityServices) {
		this.activityServices = activityServices;		
	}

	public void setLevel(int level) {
		// Levels other than 0, 1 and 2 change nothing and do not reset.
		switch (level) {
			case 0:
				columns = 3;
				rows = 2;
				resetPuzzle(currentFrame);
				break;
			case 1:
				columns = 5;
				rows = 3;
				resetPuzzle(currentFrame);
				break;
			case 2:
				columns = 6;
				rows = 4;
				resetPuzzle(currentFrame);
				break;
		}		
	}

	/**
	 * One grid cell: either a bitmap area with its home slot number, or a screen slot whose number
	 * is unused.
	 */
	private static class Piece {
	    public Rect rect;
	    public int number;
		@Override
		public String toString() {
			return rect.toString();
		}
	}

}
