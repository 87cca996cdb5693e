/*
 * Asks for the next page as a RecyclerView scrolls. Each scroll event compares the visible
 * positions with the layout manager's item count and calls onLoadMore with a page number that goes
 * up by one each time. previousTotal keeps the item count at the last trigger, so one batch of
 * items leads to at most one request. reset puts the counters back to the first page.
 */
package tc.wo.mbseo.minecraftskin.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private int current_page = 1;

    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * LinearLayoutManager and its subclasses, GridLayoutManager among them, report their first
     * visible position. A StaggeredGridLayoutManager reports the first span's position, and any
     * other manager gives 0.
     */
    private int getFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if(layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            int[] s =  ((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(null);
            if(s != null && s.length > 0) {
                return s[0];
            }
        }
        return 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLayoutManager.getItemCount();
        firstVisibleItem = getFirstVisibleItemPosition(mLayoutManager);


        // Load the next page once the visible items pass the middle of the newly added items
        if (previousTotal != totalItemCount && previousTotal + (totalItemCount - previousTotal) / 2 < (firstVisibleItem + visibleItemCount)) {
            // Example: with previousTotal 0 and 20 items, it fires once first + visible passes 10
            // (6 + 6 = 12), then stores 20. The next trigger needs the count to change, to 40 say,
            // and first + visible to pass 30. An empty list never fires.
            current_page++;
            onLoadMore(current_page);
            previousTotal = totalItemCount;
        }
    }

    public abstract void onLoadMore(int current_page);

    /**
     * Back to the start: page 1 is the one loaded with the list, so the first load after a reset
     * passes page 2.
     */
    public void reset() {
        current_page = 1;
        previousTotal = 0;
        totalItemCount = 0;
    }
}
