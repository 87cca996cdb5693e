/*
 * Keeps batches of history entries on a stack, newest at the head; ArrayDeque rejects a null
 * batch.
 */
package tc.wo.mbseo.minecraftskin.models.pixels;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import tc.wo.mbseo.minecraftskin.models.datas.HistoryData;

public class HistoryModel {
	Deque<ArrayList<HistoryData>> stack = new ArrayDeque<>();

	public void addHistory(ArrayList<HistoryData> datas) {
		stack.push(datas);
	}
}
