/*
 * Inflates the search tile, listens for the keyboard's search action on its text field, and
 * registers itself on MainActivity, so the context must be a MainActivity. A search hands the text
 * under SearchManager.QUERY to whatever activity handles ACTION_WEB_SEARCH, then clears the field.
 */
package launcher.widget;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.activity.MainActivity;

import weather.widget.WidgetTile;

/** Search tile: the text typed in it is searched on the web. */
public class SearchWidget implements TextView.OnEditorActionListener {
    private final Context context;
    private final View viewContainer;

    public SearchWidget(Context context) {
        this.context = context;
        viewContainer = WidgetTile.inflate(context, R.layout.widget_search);
        ((TextView) viewContainer.findViewById(R.id.search_text)).setOnEditorActionListener(this);
        ((MainActivity) context).searchWidget = this;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        // Returning false for other actions or for empty text leaves them to the text field's
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || v.getText().length() == 0) return false;
        try {
            context.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, v.getText().toString()));
        } catch (ActivityNotFoundException e) {
            // When no app handles web search, the field is still cleared and the action still
            // counts as handled.
            e.printStackTrace();
        }
        v.setText("");
        return true;
    }
}
