/*
 * Holds five string fields with plain getters and setters and a constructor that fills all of
 * them; nothing checks or converts the values, so each may be null or any text.
 */
package com.solvotro.leqalHoliday;

//中国实体类，包括国家、阳历、农历、假日、星期几
public class China {
	private String name;
	private String yangli;
	private String nongli;
	private String manyDays;
	private String weekend;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getYangli() {
		return yangli;
	}
	public void setYangli(String yangli) {
		this.yangli = yangli;
	}
	public String getNongli() {
		return nongli;
	}
	public void setNongli(String nongli) {
		this.nongli = nongli;
	}
	public String getManyDays() {
		return manyDays;
	}
	public void setManyDays(String manyDays) {
		this.manyDays = manyDays;
	}
	public String getWeekend() {
		return weekend;
	}
	public void setWeekend(String weekend) {
		this.weekend = weekend;
	}
	//构造函数
	public China(String name, String yangli, String nongli, String manyDays,
			String weekend) {
		super();
		this.name = name;
		this.yangli = yangli;
		this.nongli = nongli;
		this.manyDays = manyDays;
		this.weekend = weekend;
	}
	/**
	 * The no-argument constructor leaves every field null until a setter runs.
	 */
	public  China() {
		super();
		
	}
	
	

}
