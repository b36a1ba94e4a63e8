package com.solvotro.taskmanager;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class Store {
	public long getAvailableInternalMemorySize() { return 0; }
	public long getTotalInternalMemorySize() { return 0; }
	public long getAvailableSize() { return 0; }
	public long getTotalSize() { return 0; }
}
