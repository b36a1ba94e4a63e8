package com.android.settings;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class ManageApplications {}
