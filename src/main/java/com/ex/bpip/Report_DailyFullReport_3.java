/*
 * Holds one row of fifteen text cells, kept in constructor order as header1 to header15 and read
 * straight from the fields through package access, as there are no getters.
 */
package com.ex.bpip;

public class Report_DailyFullReport_3 {

	/**
	 * The fields are not final, so package code can change a row after it is built; null cells are
	 * stored as given.
	 */
	String header1, header2, header3, header4, header5, header6, header7, header8, header9, header10, header11, header12, header13, header14, header15;

	public Report_DailyFullReport_3(String header1, String header2, String header3, String header4, String header5, String header6, String header7, String header8, String header9, String header10, String header11, String header12, String header13, String header14, String header15) {
		this.header1 = header1;
		this.header2 = header2;
		this.header3 = header3;
		this.header4 = header4;
		this.header5 = header5;
		this.header6 = header6;
		this.header7 = header7;
		this.header8 = header8;
		this.header9 = header9;
		this.header10 = header10;
		this.header11 = header11;
		this.header12 = header12;
		this.header13 = header13;
		this.header14 = header14;
		this.header15 = header15;
	}
}
