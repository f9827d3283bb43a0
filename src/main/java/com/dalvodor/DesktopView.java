/*
 * Draws and handles the launcher desktop as one custom view. layoutCells turns the stored items
 * into mViews, one entry per grid cell, and setBitmapAndText renders each entry into a cell-sized
 * bitmap. onDraw paints those bitmaps at their cell, or under the finger while an icon is dragged.
 * onTouchEvent tracks drags itself and passes every event to a tap and long-press detector, and
 * presses off icons also go to the edge swipe detector. Long presses add typed popups through
 * attach, which records them so hideMenu can remove them together.
 */
package com.dalvodor;

import android.content.Context;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;
import com.welrovan.win10.model.AppLaunchInfo;

import app.popup.AppItemMenu;
import app.popup.DesktopMenu;
import app.popup.FolderItemMenu;
import app.popup.PromoItemMenu;
import app.popup.ShortcutItemMenu;
import app.popup.ShortcutMenu;
import app.popup.WallpaperMenu;
import app.popup.WidgetsMenu;
import data.db.AdsItem;
import data.model.DesktopItem;
import data.util.ItemRepository;
import desktop.menu.FolderMenu;
import launcher.widget.SearchWidget;
import weather.widget.BatteryWidget;
import weather.widget.ClockWidget;
import weather.widget.MusicWidget;
import weather.widget.RamWidget;
import weather.widget.StorageWidget;
import weather.widget.WeatherWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The desktop: a grid of square cells filled column by column with the stored "Desktop" items.
 * An item sits in the cell of its stored portrait (xP, yP) or landscape (xL, yL) place; -1 or a
 * taken cell places it in the next free cell. Free cells are "AppEmpty" items, so mViews holds
 * one item per cell. The launcher widgets of the "Widgets" folder lie on top as child views, and
 * the popups are added as children while they show.
 */
public class DesktopView extends FrameLayout {

    /**
     * Index i is cell i in cellAt's numbering. layoutCells rebuilds the whole list, and drop
     * reorders it.
     */
    public List<DesktopItem> mViews = new ArrayList<>();
    public WallpaperMenu wallpaperMenu;
    public WidgetsMenu widgetsMenu;
    public boolean enableShadow;
    Context mContext;
    /**
     * The shown code sets this only through FolderView.setFolderViewScroll; while it is null, the
     * scroll lock steps are skipped.
     */
    LockableScrollView scroll;
    /**
     * true numbers cells down each column first, false along each row; FolderView sets it to
     * false.
     */
    boolean columnMajor = true;
    GestureDetector swipe;
    /**
     * The stored items as loaded. layoutCells places them, and mViews holds the result padded with
     * empty fillers.
     */
    List<DesktopItem> items = new ArrayList<>();
    /**
     * Both are zero until setViews runs; while cellSize is zero, cellAt returns -1 and layoutCells
     * does nothing.
     */
    int cellSize, pad;
    private int cols, rows;
    private Bitmap iconBg;
    /**
     * Every view added by attach, kept so hideMenu can remove them in one pass.
     */
    private final List<View> popups = new ArrayList<>();
    /**
     * The desktop menu shown last by onEmptyLongPress. createWallpaperMenu and createWidgetsMenu
     * place their panels beside it, so it must be set before either runs.
     */
    private View desktopMenu;
    /**
     * Maps a widget id to its view, so a refresh reuses views already on screen instead of
     * creating new ones.
     */
    private SparseArray<View> widgetViews = new SparseArray<>();
    private final GestureDetector taps;
    private final int slop;
    /**
     * -1 means none. downIndex is the filled cell pressed; dragIndex is the cell being dragged
     * once movement passes slop.
     */
    private int downIndex = -1, dragIndex = -1;
    /**
     * True when the press started off any icon; only then does the swipe detector see the gesture.
     */
    private boolean swiping;
    /**
     * Reused by onDraw so no Rect is allocated per icon per frame.
     */
    private final Rect cell = new Rect();
    private float downX, downY, dragX, dragY;

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // FrameLayout skips onDraw by default; without this call the icons would never be painted.
        setWillNotDraw(false);
        // The distance in pixels a press must move before it turns into a drag.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipe = new GestureDetector(context, new EdgeSwipeGestureListener(context));
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Visible popups are checked before hideMenu clears the list, so a tap that only
                // dismisses a popup does not also open the item under it.
                boolean shown = false;
                for (View v : popups) shown |= v.getVisibility() == VISIBLE;
                hideMenu();
                int i = cellAt(e.getX(), e.getY());
                if (!shown && filled(i)) onCellTap(i);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int i = cellAt(e.getX(), e.getY());
                // Clearing downIndex stops the moves that follow a long press from starting a drag
                // while the popup is up.
                downIndex = -1;
                if (filled(i)) onCellLongPress(mViews.get(i), e);
                else onEmptyLongPress(e);
            }
        });
    }

    /** Reloads the desktop items and the launcher widgets from storage. */
    public void refreshAppGrid() {
        // Uses 80dp cells with a 10dp margin, converted to pixels.
        setViews(ItemRepository.getData("Desktop", "ASC"), ItemRepository.convertDpToPixel(mContext, 80),
                ItemRepository.convertDpToPixel(mContext, 10));
        placeWidgets();
    }

    /** Shows the items in cells of cellSize pixels, pad pixels from the top left corner. */
    public void setViews(List<DesktopItem> views, int cellSize, int pad) {
        items = views;
        this.cellSize = cellSize;
        this.pad = pad;
        // layoutCells returns early while the width is still zero; onSizeChanged runs it again
        // once the view has its size.
        layoutCells();
        requestLayout();
    }

    private void layoutCells() {
        // Before the first layout the width is 0. Returning here keeps cols and rows from being
        // computed from no size.
        if (getWidth() == 0 || cellSize == 0) return;
        // For example, a width of 1090 with pad 30 and cellSize 200 gives (1090 - 30) / 200 = 5
        // columns. There is always at least one column, even when the view is narrower than a
        // cell.
        cols = Math.max(1, (getWidth() - pad) / cellSize);
        // Column-major (the desktop) fills the visible height. Row-major (a folder) takes enough
        // rows for all items plus one spare: 9 items over 4 columns give 9 / 4 + 1 = 3 rows.
        rows = columnMajor ? Math.max(1, (getHeight() - pad) / cellSize) : items.size() / cols + 1;
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DesktopItem[] cells = new DesktopItem[cols * rows];
        List<DesktopItem> free = new ArrayList<>();
        for (DesktopItem item : items) {
            int x = portrait ? item.xP : item.xL, y = portrait ? item.yP : item.yL;
            // A stored place is the top-left pixel corner written from cellX and cellY, so adding
            // half a cell lands inside that cell. With pad 30 and cellSize 200, x 230 becomes 330,
            // which is column 1. A negative coordinate means the item has no place.
            int i = x < 0 || y < 0 ? -1 : cellAt(x + cellSize / 2, y + cellSize / 2);
            // The first item claiming a cell keeps it. Later claimants, and items whose place
            // falls off the grid, join free in list order.
            if (i >= 0 && cells[i] == null) cells[i] = item;
            else free.add(item);
        }
        int next = 0;
        for (int i = 0; i < cells.length; i++) {
            // Free items fill the empty cells in cell order. Items beyond the number of cells get
            // no cell and do not appear in mViews.
            if (cells[i] == null && next < free.size()) cells[i] = free.get(next++);
            if (cells[i] == null) {
                // Fillers keep mViews one-to-one with cells. They take the first item's
                // parentFolder, or null when there are no items.
                cells[i] = new DesktopItem("", "AppEmpty", null, null);
                cells[i].parentFolder = items.isEmpty() ? null : items.get(0).parentFolder;
            }
            // Every cell is rendered again, because cellSize or the item set may have changed.
            setBitmapAndText(cells[i]);
        }
        mViews = new ArrayList<>();
        Collections.addAll(mViews, cells);
        invalidate();
    }

    private void placeWidgets() {
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        SparseArray<View> shown = new SparseArray<>();
        // Only AppWidget rows of the Widgets folder are placed; other types in that folder are
        // skipped.
        for (DesktopItem item : ItemRepository.getData("Widgets", "ASC")) {
            if (!"AppWidget".equals(item.type)) continue;
            View v = widgetViews.get(item.widgetId);
            // An unknown id yields null and is skipped, so it never enters shown.
            if (v == null) v = createWidget(item.widgetId);
            if (v == null) continue;
            // Only views without a parent are added, so a reused view is not added twice. Each is
            // 180dp wide and as tall as its content.
            if (v.getParent() == null) addView(v, new LayoutParams(ItemRepository.convertDpToPixel(mContext, 180), LayoutParams.WRAP_CONTENT));
            v.setX(portrait ? item.xP : item.xL);
            v.setY(portrait ? item.yP : item.yL);
            shown.put(item.widgetId, v);
        }
        // Views from the previous pass that were not placed again are removed, and a MusicWidget
        // also releases its media player.
        for (int i = 0; i < widgetViews.size(); i++) {
            View v = widgetViews.valueAt(i);
            if (shown.get(widgetViews.keyAt(i)) != v) {
                removeView(v);
                if (v instanceof MusicWidget) ((MusicWidget) v).releaseMediaPlayer();
            }
        }
        // The new map replaces the old one, so widgets that were dropped are forgotten.
        widgetViews = shown;
    }

    /** The launcher widget of a stored widget id; the ids follow the widget fields of MainActivity. */
    private View createWidget(int widgetId) {
        // MusicWidget is itself the view; the other widgets hand out their container view.
        switch (widgetId) {
            case 10001: return new BatteryWidget(mContext).getViewContainer();
            case 10002: return new WeatherWidget(mContext).getViewContainer();
            case 10003: return new SearchWidget(mContext).getViewContainer();
            case 10004: return new RamWidget(mContext).getViewContainer();
            case 10005: return new StorageWidget(mContext).getViewContainer();
            case 10006: return new ClockWidget(mContext).getViewContainer();
            case 10007: return new MusicWidget(mContext);
            default: return null;
        }
    }

    /** Draws the item's icon and label into its cell picture (icon); empty cells get none. */
    public DesktopItem setBitmapAndText(DesktopItem item) {
        // Cleared first so an empty cell, which returns early, draws nothing in onDraw.
        item.icon = null;
        if ("AppEmpty".equals(item.type)) return item;
        Bitmap bitmap = Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The icon square is 60% of the cell, centered across and a sixteenth of the cell down: a
        // cellSize of 200 gives size 120, left 40 and top 12.
        int size = cellSize * 6 / 10, left = (cellSize - size) / 2, top = cellSize / 16;
        boolean masked = item.useMask && iconBg != null;
        if (masked) canvas.drawBitmap(iconBg, null, new Rect(left, top, left + size, top + size), null);
        // With a mask background, the icon shrinks by a sixth of the square on each side (20 px
        // for size 120), so the background shows around it.
        int inset = masked ? size / 6 : 0;
        Drawable icon = loadIcon(item);
        icon.setBounds(left + inset, top + inset, left + size - inset, top + size - inset);
        icon.draw(canvas);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text is a seventh of the cell high, about 28.6 px for a 200 px cell.
        paint.setTextSize(cellSize / 7f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (enableShadow) paint.setShadowLayer(3, 1, 1, Color.BLACK);
        // The badge circle is centered on the icon's top-right corner with radius size / 6. The
        // count is lowered by a third of the text size so it sits near the circle's middle.
        if (item.noti_count > 0) {
            Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
            badge.setColor(Color.RED);
            canvas.drawCircle(left + size, top + size / 6f, size / 6f, badge);
            canvas.drawText(String.valueOf(item.noti_count), left + size, top + size / 6f + paint.getTextSize() / 3, paint);
        }
        String label = item.label == null ? "" : item.label;
        // The label is cut with an ellipsis to the cell width less 4 px, then drawn centered 1.3
        // text heights below the icon's bottom edge.
        canvas.drawText(TextUtils.ellipsize(label, paint, cellSize - 4, TextUtils.TruncateAt.END).toString(),
                cellSize / 2f, top + size + paint.getTextSize() * 1.3f, paint);
        item.icon = bitmap;
        return item;
    }

    /** The theme's icon, else the installed app's icon, else the launcher drawable resIdName names. */
    private Drawable loadIcon(DesktopItem item) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // The theme icon is used only when all three theme fields are set. A missing package
            // or drawable name throws, and the catch falls through to the defaults.
            if (item.useTheme && item.themePackage != null && item.themeResIdName != null) {
                Resources res = pm.getResourcesForApplication(item.themePackage);
                return res.getDrawable(res.getIdentifier(item.themeResIdName, "drawable", item.themePackage));
            }
            if ("AppIcon".equals(item.type)) {
                // A null or empty infoName takes the whole app's icon; otherwise the named
                // activity's icon is used.
                return item.infoName == null || item.infoName.isEmpty() ? pm.getApplicationIcon(item.pkg)
                        : pm.getActivityIcon(new ComponentName(item.pkg, item.infoName));
            }
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            // not installed: the launcher's own drawable stands in
        }
        // getIdentifier returns 0 when no drawable has that name, and 0 then selects ic_deskitem.
        int id = item.resIdName == null ? 0 : getResources().getIdentifier(item.resIdName, "drawable", mContext.getPackageName());
        return getResources().getDrawable(id != 0 ? id : R.drawable.ic_deskitem);
    }

    public Bitmap getIconBg() {
        return iconBg;
    }

    public void setIconBg(Bitmap iconBg) {
        this.iconBg = iconBg;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cell counts depend on the view size, so cells are recomputed on every resize,
        // including the first.
        layoutCells();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mViews.size(); i++) {
            Bitmap icon = mViews.get(i).icon;
            if (icon == null) continue;
            // The dragged icon is drawn centered under the finger rather than in its cell; it
            // keeps its list slot until drop.
            int left = i == dragIndex ? (int) dragX - cellSize / 2 : cellX(i);
            int top = i == dragIndex ? (int) dragY - cellSize / 2 : cellY(i);
            cell.set(left, top, left + cellSize, top + cellSize);
            canvas.drawBitmap(icon, null, cell, null);
        }
    }

    /** A press on an icon that moves drags it; a press elsewhere may be a fling gesture. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the pressed cell only when it holds an item.
                downIndex = filled(cellAt(x, y)) ? cellAt(x, y) : -1;
                downX = x;
                downY = y;
                swiping = downIndex < 0;
                // Locks the folder's scroll view while an icon is held, so moving the finger drags
                // the icon instead of scrolling.
                if (scroll != null) scroll.scrollable = downIndex < 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only after the finger moves farther than slop; smaller movements
                // stay taps or long presses.
                if (dragIndex < 0 && downIndex >= 0 && Math.hypot(x - downX, y - downY) > slop) dragIndex = downIndex;
                if (dragIndex >= 0) {
                    dragX = x;
                    dragY = y;
                    invalidate();
                }
                break;
            // A release first ends any drag at the cell under the finger, then shares CANCEL's
            // reset.
            case MotionEvent.ACTION_UP:
                if (dragIndex >= 0) drop(cellAt(x, y));
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                if (scroll != null) scroll.scrollable = true;
                invalidate();
                break;
        }
        // Every event still reaches the tap detector, so taps and long presses work alongside the
        // drag tracking.
        taps.onTouchEvent(e);
        if (swipe != null && swiping) swipe.onTouchEvent(e);
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    /**
     * Moves the dragged item into a free cell and stores that place for the current orientation;
     * an app dropped on a folder goes into that folder.
     */
    private void drop(int to) {
        // Dropping outside the grid, or back on the icon's own cell, changes nothing.
        if (to < 0 || to == dragIndex) return;
        DesktopItem item = mViews.get(dragIndex);
        // An app dropped on a folder is moved into that folder in storage, and its cell becomes an
        // empty filler in place; no position is stored for it.
        if (filled(to) && "AppIcon".equals(item.type) && "AppFolderIcon".equals(mViews.get(to).type)) {
            ItemRepository.moveToFolder(item.label, item.parentFolder, mViews.get(to).label);
            item.type = "AppEmpty";
            item.icon = null;
            return;
        }
        // Any other occupied target refuses the drop, so the icon returns to its cell on redraw.
        if (filled(to)) return;
        // Swapping with the empty filler moves the item without changing the list size.
        Collections.swap(mViews, dragIndex, to);
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Stores the new cell's top-left pixel corner, for the current orientation only, in every
        // stored row with this label and folder. layoutCells reads it back through cellAt.
        for (AdsItem row : AdsItem.getItemByLabel(item.label, item.parentFolder)) {
            if (portrait) {
                row.xP = cellX(to);
                row.yP = cellY(to);
            } else {
                row.xL = cellX(to);
                row.yL = cellY(to);
            }
            row.save();
        }
    }

    int cellAt(float x, float y) {
        // Returns -1 before setViews, inside the margin, or past the last column or row.
        if (cellSize == 0 || x < pad || y < pad) return -1;
        // For example, with pad 30, cellSize 200 and rows 4, the point (450, 250) is column 2, row
        // 1, which is index 2 * 4 + 1 = 9 in column-major order.
        int c = (int) ((x - pad) / cellSize), r = (int) ((y - pad) / cellSize);
        if (c >= cols || r >= rows) return -1;
        return columnMajor ? c * rows + r : r * cols + c;
    }

    private int cellX(int i) {
        // cellX and cellY invert cellAt: index 9 with 4 rows is column 2, so x is 30 + 2 * 200 =
        // 430.
        return pad + (columnMajor ? i / rows : i % cols) * cellSize;
    }

    private int cellY(int i) {
        return pad + (columnMajor ? i % rows : i / cols) * cellSize;
    }

    /**
     * The bounds check makes -1 and any out-of-range index count as empty.
     */
    private boolean filled(int i) {
        return i >= 0 && i < mViews.size() && !"AppEmpty".equals(mViews.get(i).type);
    }

    /** Opens the item: a folder in its window, anything else through the activity. */
    void onCellTap(int i) {
        DesktopItem item = mViews.get(i);
        if ("AppFolderIcon".equals(item.type)) {
            createFolderWindow(item.label);
            return;
        }
        // Ad items pass their time value as the second argument; all other items pass an empty
        // string.
        boolean isApp = "AppIcon".equals(item.type) || "AppAdIcon".equals(item.type);
        ((MainActivity) mContext).onItemClickListener(new AppLaunchInfo(item.label, isApp, item.pkg, item.infoName, item.isHidden),
                "AppAdIcon".equals(item.type) ? item.time : "");
    }

    /** The item's menu, chosen by its type. */
    void onCellLongPress(DesktopItem item, MotionEvent e) {
        // Each menu is attached with clear set to true, so older popups are removed first. Types
        // other than the four named ones get ShortcutItemMenu.
        int x = (int) e.getX(), y = (int) e.getY();
        int[] at;
        if ("AppIcon".equals(item.type)) {
            AppItemMenu menu = new AppItemMenu(mContext, new DesktopViewItemClickListener(this));
            menu.createMenu(item);
            at = attach(menu.getMenu(), x, y, true);
            menu.showMenu(at[0], at[1]);
        } else if ("AppFolderIcon".equals(item.type)) {
            FolderItemMenu menu = new FolderItemMenu(mContext, item, this);
            menu.createMenu();
            at = attach(menu.getMenu(), x, y, true);
            menu.showMenu(at[0], at[1]);
        } else if ("AppAdIcon".equals(item.type)) {
            PromoItemMenu menu = new PromoItemMenu(mContext);
            menu.createMenu(item);
            at = attach(menu.getMenu(), x, y, true);
            menu.showMenu(at[0], at[1]);
        } else if ("SystemIcon".equals(item.type)) {
            ShortcutMenu menu = new ShortcutMenu(mContext, this);
            menu.createMenu(item);
            at = attach(menu.getMenu(), x, y, true);
            menu.showMenu(at[0], at[1]);
        } else {
            ShortcutItemMenu menu = new ShortcutItemMenu(mContext);
            menu.createMenu(item);
            at = attach(menu.getMenu(), x, y, true);
            menu.showMenu(at[0], at[1]);
        }
    }

    void onEmptyLongPress(MotionEvent e) {
        DesktopMenu menu = new DesktopMenu(mContext, this);
        menu.createMenu();
        int[] at = attach(menu.getMenu(), (int) e.getX(), (int) e.getY(), true);
        menu.showMenu(at[0], at[1]);
        // Kept so the wallpaper and widget panels can open beside this menu.
        desktopMenu = menu.getMenu();
    }

    /** Adds a popup and returns the place near (x, y) where it fits on the desktop. */
    int[] attach(View popup, int x, int y, boolean clear) {
        // Passing clear as false keeps the desktop menu up while a side panel opens from it.
        if (clear) hideMenu();
        addView(popup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        popups.add(popup);
        // Measured with unspecified specs to get the popup's natural size before layout, so the
        // clamp below can use it.
        popup.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Keeps the popup inside the view. With x 900, a width of 1080 and a 300 px popup,
        // min(900, 780) gives 780; a popup larger than the view is pinned at 0.
        return new int[]{Math.max(0, Math.min(x, getWidth() - popup.getMeasuredWidth())),
                Math.max(0, Math.min(y, getHeight() - popup.getMeasuredHeight()))};
    }

    /** Takes every popup off the desktop. */
    public void hideMenu() {
        // The panels' own hide methods reset their showing flags; their views are then removed
        // along with the other popups.
        if (wallpaperMenu != null) wallpaperMenu.hideWallpaperMenu();
        if (widgetsMenu != null) widgetsMenu.hideWidgetMenu();
        for (View v : popups) removeView(v);
        popups.clear();
    }

    /** The wallpaper panel, beside the desktop menu. */
    public void createWallpaperMenu() {
        wallpaperMenu = new WallpaperMenu(mContext, this);
        wallpaperMenu.createMenu();
        // Placed at the desktop menu's right edge and top, then clamped by attach. The desktop
        // menu stays, because clear is false.
        int[] at = attach(wallpaperMenu.getMenu(), (int) (desktopMenu.getX() + desktopMenu.getWidth()), (int) desktopMenu.getY(), false);
        wallpaperMenu.showMenu(at[0], at[1]);
    }

    /** The widget panel, beside the desktop menu. */
    public void createWidgetsMenu() {
        widgetsMenu = new WidgetsMenu(mContext, this);
        widgetsMenu.createMenu();
        int[] at = attach(widgetsMenu.getMenu(), (int) (desktopMenu.getX() + desktopMenu.getWidth()), (int) desktopMenu.getY(), false);
        widgetsMenu.showMenu(at[0], at[1]);
    }

    /** Opens the folder window of the folder with this label over the desktop. */
    public void createFolderWindow(String label) {
        // Folder contents are looked up by the folder's label. The window fills the desktop and is
        // not recorded in popups, so hideMenu leaves it open.
        FolderMenu folder = new FolderMenu(mContext, new ArrayList<>(ItemRepository.getData(label, "ASC")), label, this);
        addView(folder.getMenu(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        folder.showMenu(0, 0);
    }
}
