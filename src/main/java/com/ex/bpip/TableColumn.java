/*
 * A mutable row holder whose fields are set and read one at a time through plain setters and
 * getters, with no checks or conversions. The letter names do not follow the types in order: O, P,
 * T and U are int, Q and S are double, and the other letters and Value1 to Value6 are strings.
 */
package com.ex.bpip;

/* Holder that Table, Table_Country and Table_Report fill from cursors. */
public class TableColumn {
	/**
	 * String fields start as null and numeric ones as zero, so a field never set reads back as
	 * null or 0, and a numeric 0 cannot be told from one never stored.
	 */
	String A, B, C, D, E, F, G, H, I, J, K, L, M, N, R;
	int O, P, T, U;
	double Q, S;
	String Value1, Value2, Value3, Value4, Value5, Value6;

	public void setA(String a) { A = a; }
	public String getA() { return A; }

	public void setB(String b) { B = b; }
	public String getB() { return B; }

	public void setC(String c) { C = c; }
	public String getC() { return C; }

	public void setD(String d) { D = d; }
	public String getD() { return D; }

	public void setE(String e) { E = e; }
	public String getE() { return E; }

	public void setF(String f) { F = f; }
	public String getF() { return F; }

	public void setG(String g) { G = g; }
	public String getG() { return G; }

	public void setH(String h) { H = h; }
	public String getH() { return H; }

	public void setI(String i) { I = i; }
	public String getI() { return I; }

	public void setJ(String j) { J = j; }
	public String getJ() { return J; }

	public void setK(String k) { K = k; }
	public String getK() { return K; }

	public void setL(String l) { L = l; }
	public String getL() { return L; }

	public void setM(String m) { M = m; }
	public String getM() { return M; }

	public void setN(String n) { N = n; }
	public String getN() { return N; }

	/**
	 * The int and double setters take primitives, so a missing value has to be turned into a
	 * number before it can be stored here.
	 */
	public void setO(int o) { O = o; }
	public int getO() { return O; }

	public void setP(int p) { P = p; }
	public int getP() { return P; }

	public void setQ(double q) { Q = q; }
	public double getQ() { return Q; }

	/**
	 * R holds a string although the letters around it are numeric.
	 */
	public void setR(String r) { R = r; }
	public String getR() { return R; }

	public void setS(double s) { S = s; }
	public double getS() { return S; }

	public void setT(int t) { T = t; }
	public int getT() { return T; }

	public void setU(int u) { U = u; }
	public int getU() { return U; }

	/**
	 * Value1 to Value6 are independent string fields, kept apart from the lettered ones.
	 */
	public void setValue1(String value1) { Value1 = value1; }
	public String getValue1() { return Value1; }

	public void setValue2(String value2) { Value2 = value2; }
	public String getValue2() { return Value2; }

	public void setValue3(String value3) { Value3 = value3; }
	public String getValue3() { return Value3; }

	public void setValue4(String value4) { Value4 = value4; }
	public String getValue4() { return Value4; }

	public void setValue5(String value5) { Value5 = value5; }
	public String getValue5() { return Value5; }

	public void setValue6(String value6) { Value6 = value6; }
	public String getValue6() { return Value6; }
}
