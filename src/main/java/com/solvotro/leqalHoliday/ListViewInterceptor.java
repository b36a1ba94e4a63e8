package com.solvotro.leqalHoliday;
// SKELETON: compile-only placeholder, to be replaced by the full class.
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
public class ListViewInterceptor extends ListView {
	public interface DropListener { void drop(int from, int to); }
	public ListViewInterceptor(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setDropListener(DropListener l) {}
}
