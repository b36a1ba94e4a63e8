package com.solvotro.leqalHoliday;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class AddHoliday extends android.app.Activity {}
