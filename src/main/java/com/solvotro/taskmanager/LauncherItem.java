/*
 * Holds one task-list entry: an icon, a label, a component, application info and three ints.
 * LauncherAdapter reads system and wifi only as zero or nonzero, and prints packageSize with a KB
 * suffix. The no-argument constructor leaves every field null or 0 until the setters run.
 */
package com.solvotro.taskmanager;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class LauncherItem {
	private Drawable icon;
	private String name;
	private ComponentName component;
	/**
	 * Filled from the full constructor's applicationInfo argument.
	 */
	private ApplicationInfo am;
	private int system;
	private int wifi;
	private int packageSize;

	public int getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(int packageSize) {
		this.packageSize = packageSize;
	}

	public int getWifi() {
		return wifi;
	}

	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	public int getSystem() {
		return system;
	}

	public void setSystem(int system) {
		this.system = system;
	}

	public ApplicationInfo getAm() {
		return am;
	}

	public void setAm(ApplicationInfo am) {
		this.am = am;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ComponentName getComponent() {
		return component;
	}

	/**
	 * LauncherAdapter passes this component's package name to restartPackage.
	 */
	public void setComponent(ComponentName component) {
		this.component = component;
	}

	public LauncherItem(Drawable icon, String name, ComponentName component,
			ApplicationInfo applicationInfo, int system, int wifi, int packageSize) {
		super();
		this.icon = icon;
		this.name = name;
		this.component = component;
		this.am = applicationInfo;
		this.system = system;
		this.wifi = wifi;
		this.packageSize = packageSize;
	}

	public LauncherItem() {
	}

}
