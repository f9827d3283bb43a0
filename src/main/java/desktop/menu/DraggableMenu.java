/*
 * Builds a floating menu from the draggable_menu layout and lets the user drag its scroll view
 * with a finger. The constructor inflates the layout without a parent and hands this menu to
 * helper listeners on the container and the close button. onTouch rewrites the scroll view's
 * LinearLayout margins from raw screen coordinates, using the offset saved on ACTION_DOWN for each
 * later ACTION_MOVE. The caller must add getMenu() to a parent itself, because showMenu only makes
 * the menu visible and places it.
 */
package desktop.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;

import app.listener.ItemClickCallback;
import data.model.DesktopItem;

import java.util.ArrayList;

public class DraggableMenu implements View.OnTouchListener{

	private View viewContainer;
	ImageView closeBtn;
	TextView _view;
	/**
	 * Offset between the finger and the view's margins, written on ACTION_DOWN and read on each
	 * ACTION_MOVE; a move with no prior down uses 0.
	 */
	private int _xDelta;
	private int _yDelta;
	ViewGroup _root;
	ArrayList<DesktopItem> viewItem;
	int itemIndex;
	Context context;
	ItemClickCallback mOnViewClickListener;
	

	public DraggableMenu(Context context) {
		this.context=context;
			viewContainer = LayoutInflater.from(context).inflate(R.layout.draggable_menu, null, false);
			viewContainer.setOnClickListener(new MenuContainerClickListener(this));
			_root=(ViewGroup) viewContainer;
			closeBtn=viewContainer.findViewById(R.id.dm_closeBtn);
			closeBtn.setOnClickListener(new MenuCloseListener(this));
			viewContainer.findViewById(R.id.dm_scrollview).setOnTouchListener(this);
	}
	
	public View getMenu() {
		return viewContainer;
	}
	
		
	@Override
	public boolean onTouch(View view, MotionEvent event) {
	    final int X = (int) event.getRawX();
	    final int Y = (int) event.getRawY();
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_DOWN:
	        // The scroll view's parent must be a LinearLayout, or this cast fails on the first
	        // touch.
	        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view.getLayoutParams();
	        // Example: a down at raw x 300 over a leftMargin of 100 stores 200, so a move to 350
	        // sets leftMargin to 150 and the view follows the finger.
	        _xDelta = X - lParams.leftMargin;
	        _yDelta = Y - lParams.topMargin;
	        break;
	    case MotionEvent.ACTION_UP:          
	        break;
	    case MotionEvent.ACTION_POINTER_DOWN:
	        break;
	    case MotionEvent.ACTION_POINTER_UP:
	        break;
	    case MotionEvent.ACTION_MOVE:
	        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
	        layoutParams.leftMargin = X - _xDelta;
	        layoutParams.topMargin = Y - _yDelta;
	        layoutParams.rightMargin = -250;
	        layoutParams.bottomMargin = -250;
	        view.setLayoutParams(layoutParams);
	        break;
	    }
	    _root.invalidate();
	    // Returning true consumes every event, so the scroll view's own touch handling, scrolling
	    // included, never receives them.
	    return true;
	}
	
	public void setOnViewClickListener(ItemClickCallback mOnViewClickListener){
		this.mOnViewClickListener = mOnViewClickListener;
	}
	
	public void showMenu(int X, int Y){
		viewContainer.setVisibility(View.VISIBLE);
		viewContainer.setX(X);
		viewContainer.setY(Y);		
	}
	
	
}
