package com.solvotro.takedecide;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class TakeDecide extends android.app.Activity {}
