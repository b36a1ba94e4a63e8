/*
 * Holds the unit tables for a converter in eight groups kept in one fixed order: area, volume,
 * length, power, pressure, mass, energy and temperature. getData returns one factor array per
 * group, and getName returns one display-name array per group, read from string resources. At the
 * same list index and array index both describe the same unit, and the first seven groups have
 * equal lengths on both sides (13, 35, 19, 10, 13, 21, 8). Temperature has five names but no
 * factor array. Each call builds new lists and stores them in the data or name field.
 */
package com.solvotro.unitconversion;

import android.content.Context;

import com.solvotro.easybox.R;

import java.util.ArrayList;
import java.util.List;

public class Pojo {

	/**
	 * Used only by getName to read string resources; getData works without it.
	 */
	private Context context;
	/**
	 * Last lists built by getData and getName; each call replaces them rather than reusing them.
	 */
	private List<double[]> data;
	private List<String[]> name;

	public Pojo(Context context) {
		this.context = context;
	}

	/**
	 * Factors are relative to the first unit of each group, which is 1: each entry gives how many
	 * of that unit make one of the first. A value converts within a group as value × f[to] /
	 * f[from]; in the length array, 5 at index 1 (factor 1000) is 5 × 100000 / 1000 = 500 at index
	 * 3. The annotation only silences null-analysis warnings about adding tempera.
	 */
	@SuppressWarnings("null")
	public List<double[]> getData() {
		// 温度单位没有换算系数
		double[] tempera = null;
		// The seven arrays go into the list in the order getName adds its names, so group index
		// and unit index must stay aligned with it when units are added or reordered. Literals
		// such as 10000000000l need the long suffix because they exceed int range; they widen to
		// double on storage. Equal factors in one array, such as the last two power entries or the
		// third and fourth pressure entries, make those units convert one to one.
		data = new ArrayList<double[]>();
		// 区域单位
		data.add(new double[] { 1, 100, 1500, 1000000, 100000000, 10000000000l,
				1000000000000l, 0.3861022, 247.1053815, 39536.8610347,
				1195990.0463011, 10763910.4167097, 1.5500031000061998E09 });

		// 体积单位
		data.add(new double[] { 1, 10, 100, 1000, 10000, 100000, 1000000,
				1000000000, 8.6484898, 28.3775933, 113.510373, 908.0829843,
				1816.1659685, 6.1102569, 27.496156, 219.9692483, 1759.7539864,
				35195.0797279, 66666.6666667, 200000, 67628.0454037,
				202884.1362111, 4226.7528377, 6.2898108, 264.1720524,
				1056.6882094, 2113.3764189, 8453.5056755, 33814.0227018,
				270512.1816147, 16230730.8968820, 0.0008107, 1.3079506,
				35.3146667, 61023.7440947, });

		// 长度单位
		data.add(new double[] { 1, 1000, 10000, 100000, 1000000, 1000000000, 2,
				300, 3000, 30000, 300000, 3000000, 0.5399568, 546.8066492,
				0.6213712, 4.9709695, 1093.6132983, 3280.839895, 39370.0787402, });

		// w kw hp 公制马力 kg·m/s kcal/s Btu/s ft·lb/s j/s n·m/s
		data.add(new double[] { 1, 0.001, 0.001341, 0.00136, 0.102, 0.000239,
				0.0009478, 0.7376, 1, 1 });

		// bar kpa hpa mbar Pa(N/m2) atm mmHg(Torr) lbf/ft2 lbf/in2 inHg
		// kgf/cm2 kgf/m2 mmH2O
		data.add(new double[] { 1, 100, 1000, 1000, 100000, 0.98692327, 750.06168,
				2088.5435, 14.503774, 29.529988, 1.0197162, 10197.162,
				10197.162 });

		// 质量单位
		data.add(new double[] { 1, 1000, 1000000, 1000000000, 2000, 20, 20000,
				200000, 2679.2288807000, 32150.7465686000, 643014.9313726000,
				15432358.3529414000, 0.9842065, 1.1023113, 19.6841306, 22.0462262,
				157.4730444, 2204.6226218, 35273.9619496, 564383.3911933,
				15432358.3529414000, });

		// j kg·m PS·h hp·h kwh kcal Btu ft·lb
		data
				.add(new double[] { 1, 0.102, 3.777e-7, 3.725e-7, 2.778e-7,
						0.0002389, 0.0009478, 0.7376 });

		// The temperature slot holds null, not an empty array, so index 7 of the returned list has
		// no factors; reading its length or an entry throws NullPointerException, and conversions
		// for that group cannot use this table.
		data.add(tempera);
		// Callers get the same list object the data field now holds, so changes they make show up
		// through the field until the next call.
		return data;
	}

	/**
	 * Reads every name through the context's resources on each call, so the text follows the
	 * current configuration such as locale, and context must not be null here. Each array matches
	 * the factor array at the same index in getData; area has 13 names for its 13 factors.
	 */
	public List<String[]> getName() {
		// 区域单位
		String[] areaString = {
				context.getResources().getString(R.string.unitconversion_km2),
				context.getResources().getString(R.string.unitconversion_ha),
				context.getResources().getString(R.string.unitconversion_sm),
				context.getResources().getString(R.string.unitconversion_m2),
				context.getResources().getString(R.string.unitconversion_dm2),
				context.getResources().getString(R.string.unitconversion_cm2),
				context.getResources().getString(R.string.unitconversion_mm2),
				context.getResources().getString(R.string.unitconversion_sqmi),
				context.getResources().getString(R.string.unitconversion_ym),
				context.getResources().getString(R.string.unitconversion_sqrd),
				context.getResources().getString(R.string.unitconversion_sqyd),
				context.getResources().getString(R.string.unitconversion_sqft),
				context.getResources().getString(R.string.unitconversion_sqin) };
		// 体积单位
		String[] capacityString = {
				context.getResources().getString(R.string.unitconversion_m3m3),
				context.getResources().getString(R.string.unitconversion_m3hi),
				context.getResources().getString(R.string.unitconversion_m3dal),
				context.getResources().getString(R.string.unitconversion_m3dm3),
				context.getResources().getString(R.string.unitconversion_m3dl),
				context.getResources().getString(R.string.unitconversion_m3cl),
				context.getResources().getString(R.string.unitconversion_m3cm3),
				context.getResources().getString(R.string.unitconversion_m3mm3),
				context.getResources().getString(R.string.unitconversion_m3tong_m),
				context.getResources().getString(R.string.unitconversion_m3bu_m),
				context.getResources().getString(R.string.unitconversion_m3pk_m),
				context.getResources().getString(R.string.unitconversion_m3qt_m),
				context.getResources().getString(R.string.unitconversion_m3pt_m),
				context.getResources().getString(R.string.unitconversion_m3tong_y),
				context.getResources().getString(R.string.unitconversion_m3bu_y),
				context.getResources().getString(R.string.unitconversion_m3bal_y),
				context.getResources().getString(R.string.unitconversion_m3pt_y),
				context.getResources().getString(R.string.unitconversion_m3floz_y),
				context.getResources().getString(R.string.unitconversion_m3Tablespoon_GZ),
				context.getResources().getString(R.string.unitconversion_m3Teaspoon_GZ),
				context.getResources().getString(R.string.unitconversion_m3Tbs_M),
				context.getResources().getString(R.string.unitconversion_m3tsp_M),
				context.getResources().getString(R.string.unitconversion_m3floz_M),
				context.getResources().getString(R.string.unitconversion_m3tong_M),
				context.getResources().getString(R.string.unitconversion_m3gal_M),
				context.getResources().getString(R.string.unitconversion_m3qt_M),
				context.getResources().getString(R.string.unitconversion_m3pt_M),
				context.getResources().getString(R.string.unitconversion_m3gi_M),
				context.getResources().getString(R.string.unitconversion_m3floz_MM),
				context.getResources().getString(R.string.unitconversion_m3fldr_M),
				context.getResources().getString(R.string.unitconversion_m3min_M),
				context.getResources().getString(R.string.unitconversion_m3ymc_YM),
				context.getResources().getString(R.string.unitconversion_m3lfm_YM),
				context.getResources().getString(R.string.unitconversion_m3lfyci_YM),
				context.getResources().getString(R.string.unitconversion_m3lfycun_YM) };

		// 19 length names for the 19 length factors; the seventh name pairs with the factor 2 at
		// index 6, so 1 of the first unit equals 2 of it.
		String[] lengthString = {
				context.getResources().getString(R.string.unitconversion_km),
				context.getResources().getString(R.string.unitconversion_m),
				context.getResources().getString(R.string.unitconversion_dm),
				context.getResources().getString(R.string.unitconversion_cm),
				context.getResources().getString(R.string.unitconversion_mm),
				context.getResources().getString(R.string.unitconversion_um),
				context.getResources().getString(R.string.unitconversion_li),
				context.getResources().getString(R.string.unitconversion_zhang),
				context.getResources().getString(R.string.unitconversion_chi),
				context.getResources().getString(R.string.unitconversion_cun),
				context.getResources().getString(R.string.unitconversion_fen),
				context.getResources().getString(R.string.unitconversion_ni),
				context.getResources().getString(R.string.unitconversion_nmi),
				context.getResources().getString(R.string.unitconversion_yingxun),

				context.getResources().getString(R.string.unitconversion_mi),
				context.getResources().getString(R.string.unitconversion_fur),
				context.getResources().getString(R.string.unitconversion_yd),
				context.getResources().getString(R.string.unitconversion_ft),
				context.getResources().getString(R.string.unitconversion_in) };
		// 10 power names; the last two pair with factors 1 and 1, the same as the first, so
		// converting among those three units leaves the value unchanged.
		String[] powerString = {
				context.getResources().getString(R.string.unitconversion_w),
				context.getResources().getString(R.string.unitconversion_kw),
				context.getResources().getString(R.string.unitconversion_HP),
				context.getResources().getString(R.string.unitconversion_PS),
				context.getResources().getString(R.string.unitconversion_kgms),
				context.getResources().getString(R.string.unitconversion_kcals),
				context.getResources().getString(R.string.unitconversion_Btus),
				context.getResources().getString(R.string.unitconversion_ftlbs),
				context.getResources().getString(R.string.unitconversion_Js),
				context.getResources().getString(R.string.unitconversion_Nms), };

		// 13 pressure names; the third and fourth share factor 1000 and the last two share
		// 10197.162, so each of those pairs converts one to one.
		String[] pressureString = {
				context.getResources().getString(R.string.unitconversion_bar),
				context.getResources().getString(R.string.unitconversion_kPa),
				context.getResources().getString(R.string.unitconversion_hPa),
				context.getResources().getString(R.string.unitconversion_mbar),
				context.getResources().getString(R.string.unitconversion_PaNm2),
				context.getResources().getString(R.string.unitconversion_atm),
				context.getResources().getString(R.string.unitconversion_mmHgTorr),
				context.getResources().getString(R.string.unitconversion_lbfft2),
				context.getResources().getString(R.string.unitconversion_lbfin2),
				context.getResources().getString(R.string.unitconversion_inHg),
				context.getResources().getString(R.string.unitconversion_kgfcm2),
				context.getResources().getString(R.string.unitconversion_kgfm2),
				context.getResources().getString(R.string.unitconversion_mmh2o), };

		// 21 mass names; the twelfth and the last share the factor 15432358.3529414, so those two
		// convert one to one.
		String[] weightString = {
				context.getResources().getString(R.string.unitconversion_dundun),
				context.getResources().getString(R.string.unitconversion_dunkg),
				context.getResources().getString(R.string.unitconversion_dung),
				context.getResources().getString(R.string.unitconversion_dunmg),
				context.getResources().getString(R.string.unitconversion_dunsh),
				context.getResources().getString(R.string.unitconversion_dundan),
				context.getResources().getString(R.string.unitconversion_dunliang),
				context.getResources().getString(R.string.unitconversion_dunqian),
				context.getResources().getString(R.string.unitconversion_dunbt),
				context.getResources().getString(R.string.unitconversion_dunozt),
				context.getResources().getString(R.string.unitconversion_dundwt),
				context.getResources().getString(R.string.unitconversion_dunjhgl),
				context.getResources().getString(R.string.unitconversion_duncdun),
				context.getResources().getString(R.string.unitconversion_dunddun),
				context.getResources().getString(R.string.unitconversion_duncwt),
				context.getResources().getString(R.string.unitconversion_dunmcwt),
				context.getResources().getString(R.string.unitconversion_dunyshi),
				context.getResources().getString(R.string.unitconversion_dunlb),
				context.getResources().getString(R.string.unitconversion_dunoz),
				context.getResources().getString(R.string.unitconversion_dundr),
				context.getResources().getString(R.string.unitconversion_dungl), };

		// 8 energy names for eight factors; 2 of the last unit is 2 × 1 / 0.7376 ≈ 2.7115 of the
		// first.
		String[] energyString = {
				context.getResources().getString(R.string.unitconversion_jj),
				context.getResources().getString(R.string.unitconversion_jkgm),
				context.getResources().getString(R.string.unitconversion_jPSh),
				context.getResources().getString(R.string.unitconversion_jHPh),
				context.getResources().getString(R.string.unitconversion_jkWh),
				context.getResources().getString(R.string.unitconversion_jkcal),
				context.getResources().getString(R.string.unitconversion_jBtu),
				context.getResources().getString(R.string.unitconversion_jftlb), };

		// Five temperature names with no factor array behind them in getData.
		String[] temperatureString = {
				context.getResources().getString(R.string.unitconversion_c),
				context.getResources().getString(R.string.unitconversion_F),
				context.getResources().getString(R.string.unitconversion_k),
				context.getResources().getString(R.string.unitconversion_Ra),
				context.getResources().getString(R.string.unitconversion_Re) };
		// Added in the same order as getData adds its arrays; the list index is the only link
		// between a group's names and its factors.
		name = new ArrayList<String[]>();
		name.add(areaString);
		name.add(capacityString);
		name.add(lengthString);
		name.add(powerString);
		name.add(pressureString);
		name.add(weightString);
		name.add(energyString);
		name.add(temperatureString);
		return name;
	}
}
