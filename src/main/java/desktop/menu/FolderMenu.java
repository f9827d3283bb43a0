/*
 * Builds a folder window from the folder_window layout around a FolderView tied to the given
 * DesktopView and titled with the given title. The cover view and the folder items are wired to
 * helper listeners that receive this menu. showMenu places the window and schedules
 * FolderShowRunnable. The caller must attach getMenu() to a parent, and dv must be non-null
 * because its icon background is read in the constructor.
 */
package desktop.menu;

import android.content.Context;
import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.DesktopView;
import com.dalvodor.FolderView;

import app.listener.ItemClickCallback;
import data.model.DesktopItem;

import java.util.ArrayList;

public class FolderMenu{

	private View viewContainer;
	FolderView folderView;
	ArrayList<DesktopItem> viewItem;
	Context context;
	ItemClickCallback mOnViewClickListener;

	public FolderMenu(Context context, ArrayList<DesktopItem> items, String title, DesktopView dv) {
		this.context=context;
		this.viewItem=items;
			viewContainer = LayoutInflater.from(context).inflate(R.layout.folder_window, null, false);
			folderView=viewContainer.findViewById(R.id.folderView);
			folderView.enableShadow=true;
			folderView.desktopView=dv;
			folderView.setIconBg(dv.getIconBg());
			folderView.setFolderViewScroll(viewContainer.findViewById(R.id.fv_scrollview));
			viewContainer.findViewById(R.id.ws_cover).setOnClickListener(new FolderCloseListener(this));
			((TextView)viewContainer.findViewById(R.id.folder_title)).setText(title);
			folderView.setOnViewClickListener(new FolderItemClickListener(this));
	}
	
	public View getMenu() {
		return viewContainer;
	}
	
	public void setOnViewClickListener(ItemClickCallback mOnViewClickListener){
		this.mOnViewClickListener = mOnViewClickListener;
	}
	
	public void showMenu(int X, int Y){
		// Posted first, but the runnable runs on the UI thread at least 100 ms after this call
		// returns, so it sees the window already visible and positioned.
		folderView.postDelayed(new FolderShowRunnable(this),100);
		viewContainer.setVisibility(View.VISIBLE);
		viewContainer.setX(X);
		viewContainer.setY(Y);		
	}
	
}
