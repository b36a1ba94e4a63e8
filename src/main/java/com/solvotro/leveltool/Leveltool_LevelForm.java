package com.solvotro.leveltool;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class Leveltool_LevelForm extends android.app.Activity {}
