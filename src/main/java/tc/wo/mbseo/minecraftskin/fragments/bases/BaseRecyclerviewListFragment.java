/*
 * Shows the items of a BaseListModel in a RecyclerView, as a grid or as a list, with an optional
 * search bar. onCreateView inflates the layout and finds the views. onActivityCreated clears the
 * model's search, resets it, reads the saved table type and calls initList, which builds the
 * adapter, the layout manager and the scroll listener. checkSelectBoard runs on resume and on
 * visibility changes; it puts the first page into the adapter with setData, while the scroll
 * listener's onLoadMore appends later pages with addData. search resets both the scroll listener
 * and the model before fetching again, so paging restarts from the top.
 */
package tc.wo.mbseo.minecraftskin.fragments.bases;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.BaseListAdapter;
import tc.wo.mbseo.minecraftskin.adapters.DownloadGridAdapter;
import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.listeners.EndlessRecyclerOnScrollListener;
import tc.wo.mbseo.minecraftskin.models.bases.BaseListModel;
import tc.wo.mbseo.dordalio.models.HttpModel;

public abstract  class BaseRecyclerviewListFragment extends BaseFragment {
    /**
     * Preference key under which the grid or list choice is stored as TableType.getValue().
     */
    private static String keyTableType = "keyTableType";

    private RecyclerView recyclerView;
    private ViewGroup contentView;
    /**
     * Replaced by a new adapter on every initList call.
     */
    protected BaseListAdapter adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private EditText etSearch;
    private LinearLayout llSearch;
    private ImageView ivSearch;
    /**
     * The int values are what gets persisted, so changing them makes saved choices map to another
     * type or fall back to Grid.
     */
    public enum TableType {
        Grid(0),
        List(1);

        private final int value;
        TableType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * In-memory choice; onActivityCreated overwrites it with the stored preference.
     */
    private TableType tableType = TableType.Grid;
    /**
     * Called at every step of a load (setSearch, reset, hasNext, next, checkSelectBoard), so each
     * of those steps acts on whatever instance it returns at that moment.
     */
    public abstract BaseListModel getListModel();
    /**
     * Subclasses return true to show the search bar; by default it stays hidden.
     */
    public boolean isShownSearch(){return false;}
    /**
     * Every fragment of this class uses the same preferences file, so the table type is one
     * app-wide setting.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        String name = "BaseDownloadListFragment";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Matches the stored int against each TableType value: a stored 1 gives List, while a missing
     * value or an unknown one such as 7 gives Grid.
     */
    public static TableType getTableType(Context context) {
        TableType[] values = TableType.values();
        int tableType = getSharedPreferences(context).getInt(keyTableType, TableType.Grid.getValue());
        for (int i = 0; i < values.length; i++) {
            TableType t = values[i];
            if(tableType == t.getValue()) {
                return t;
            }
        }
        return TableType.Grid;
    }

    /**
     * Only saves the choice; no fragment's current list changes until it rereads the value or
     * calls setTableType(TableType).
     */
    public static void setTableType(Context context, TableType tableType) {
        getSharedPreferences(context).edit().putInt(keyTableType, tableType.getValue()).apply();

    }

    /**
     * Rebuilds the list only when the type really changes, and does not persist the new choice.
     */
    public void setTableType(TableType tableType) {
        if(this.tableType != tableType) {
            this.tableType = tableType;
            initList();
        }
    }

    /**
     * The search bar is hidden first and shown only when isShownSearch returns true. contentView
     * is not returned here; onActivityCreated attaches it through setContentView.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (ViewGroup)inflater.inflate(R.layout.fragment_download_list_recyclerview, container, false);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        etSearch = contentView.findViewById(R.id.etSearch);
        llSearch = contentView.findViewById(R.id.llSearch);
        ivSearch = contentView.findViewById(R.id.ivSearch);
        llSearch.setVisibility(View.GONE);

        if(isShownSearch()) {
            llSearch.setVisibility(View.VISIBLE);
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(contentView);
        // Clearing the search and resetting the model before initList lets the first
        // checkSelectBoard fetch start from an unfiltered first page.
        getListModel().setSearch("");
        getListModel().reset();
        tableType = getTableType(getContext());
        initList();
    }

    @Override
    public ViewGroup getContentView() {
        return contentView;
    }

    /**
     * Chooses by adapter class, so createAdapter must run first, as initList does. The grid's span
     * count is the screen width divided by the grid_skin_width dimension in pixels, truncated:
     * 1080 px / 300 px gives 3 columns. If the context is not an Activity, it stays at 2.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        RecyclerView.LayoutManager layoutManager = null;
        if(adapter instanceof DownloadGridAdapter) {

            int spanCount =  2;
            if(getContext() instanceof  Activity) {
                Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;
                spanCount = (int)(screenWidth / getContext().getResources().getDimension(R.dimen.grid_skin_width));
            }
            layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount); // GridLayoutManager로 생성
        }else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }

    /**
     * Returns early until onCreateView has found the RecyclerView. The old adapter is kept so its
     * loaded items can move to the new adapter.
     */
    public void initList() {
        if(recyclerView == null) return;
        BaseListAdapter oldAdapter = adapter;
        adapter = createAdapter();

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The previous listener reads counts from the previous layout manager, so it is detached
        // and reset before the new one is made.
        if(endlessRecyclerOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessRecyclerOnScrollListener);
            endlessRecyclerOnScrollListener.reset();
        }
        // Bound to the layout manager just created, because it reads item counts from it. A failed
        // page load does nothing. The listener has already moved its previousTotal, so it asks
        // again only after the item count changes.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager){
            @Override
            public void onLoadMore(int page) {
                if(getListModel().hasNext()) {
                    getListModel().next(getActivity(), new HttpModel.OnHTTPListener() {
                        @Override
                        public void onSuccess(Object response) {
                            addData((Object[])response);
                        }

                        @Override
                        public void onFail(int code, Object data) {

                        }
                    });
                }

            }
        };
        // Clears every scroll listener on the view, not only the old endless one, so this listener
        // is the only one left.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);


        // The keyboard's search action and a tap on the search icon both call search with the
        // field's current text.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString();
                    search(text);
                    return true;
                }
                return false;
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etSearch.getText().toString();
                search(text);
            }
        });

        // Moves the loaded items to the new adapter, so switching between grid and list keeps what
        // was already fetched.
        if(oldAdapter != null && oldAdapter.getDataList() != null) {
            adapter.setDataList(oldAdapter.getDataList());
        }
    }

    /**
     * Appends a page; setData below replaces the whole list.
     */
    protected void addData(Object[] dataList) {
        adapter.addDataList(dataList);
    }

    protected void setData(Object[] dataList) {
        adapter.setDataList(dataList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the fragment is attached, in which case checkSelectBoard returns at once
        // because there is no activity.
        checkSelectBoard();

    }

    @Override
    public void onResume() {
        super.onResume();
        checkSelectBoard();
    }

    /**
     * Fetches the current first page from the model and replaces the adapter's data with it.
     * setContentShown runs only while a view exists, because the callback can arrive after the
     * view is gone.
     */
    public void checkSelectBoard() {
        if(getActivity() == null)  return;
        getListModel().checkSelectBoard(getActivity(), new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object response) {
                setData((Object[])response);
                if(getView() != null) {
                    setContentShown(true);
                }
            }

            @Override
            public void onFail(int code, Object data) {
                // The progress gives way to what is there, and the user is told.
                if(getView() != null) {
                    setContentShown(true);
                    Toast.makeText(getContext(), R.string.no_server_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only a one-character query is rejected with a toast: "a" stops here, while "ab", an empty
     * string or null go on. The scroll listener is reset before the new fetch so page counting
     * restarts at 1, and setContentShown(false) keeps the progress shown until checkSelectBoard's
     * callback.
     */
    protected void search(String text) {
        hideKeyboard();
        if(text != null) {
            if (text.length() == 1) {
                Toast.makeText(getContext(), R.string.short_search, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        endlessRecyclerOnScrollListener.reset();
        recyclerView.smoothScrollToPosition(0);
        getListModel().reset();
        setContentShown(false);
        getListModel().setSearch(text);
        checkSelectBoard();
    }

    protected void hideKeyboard() {
        // Uses the search field's window token, so the field must have been inflated.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    protected BaseListAdapter createAdapter() {
        // Grid gives DownloadGridAdapter and List gives DownloadListAdapter; createLayoutManager
        // picks a grid layout by this class.
        return tableType == TableType.Grid ? new DownloadGridAdapter(getContext()) : new DownloadListAdapter(getContext());
    }
}
