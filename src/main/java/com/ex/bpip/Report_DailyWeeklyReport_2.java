/*
 * Builds a frozen-header report table inside a RelativeLayout: a fixed corner cell, a header row
 * that scrolls sideways, a first column that scrolls up and down, and a data body that scrolls
 * both ways. The constructor parses semicolon-separated daily entries into one row object per
 * seven entries and nests the four tables in scroll views. It then measures cells so that matching
 * header and body columns get equal widths and matching rows get equal heights. The inner scroll
 * views read the outer fields and use their tags to mirror each scroll onto a partner, so the
 * header follows the body horizontally and the first column follows it vertically.
 */
package com.ex.bpip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Report_DailyWeeklyReport_2 extends RelativeLayout {
	/**
	 * Four quadrants: top-left holds only the Week header, top-right the other header cells,
	 * bottom-left the week labels and bottom-right the data cells.
	 */
	TableLayout TopLeftTable, TopRightTable, BottomLeftTable,
			BottomRightTable;

	HorizontalScrollView HSV_TopRightTable, HSV_BottomRightTable;

	ScrollView VSV_BottomLeftTable, VSV_BottomRightTable;

	List<Report_DailyWeeklyReport_3> sampleObjects;

	/**
	 * Column titles; index 0 goes to the corner table and indexes 1 to 8 go to the top-right
	 * header row.
	 */
	String headers[] = { "Week", "Sale\nBirds", "Mort", "Cum.\nMort",
			"Cum\nMort(%)", "Cum.\nFeed(gm)", "Wt/Bird(gm)", "F.C.R",
			"Feed\nConsume" };

	/**
	 * Final width per column, filled by get_Heading_Width as the larger of the header width and
	 * the first data row's width; every entry is 0 until then.
	 */
	int CellsWidth[] = new int[headers.length];
	/**
	 * Width per right-hand data column, one fewer than headers because the Week column lives in
	 * the left table.
	 */
	int DataWidth[] = new int[headers.length - 1];

	NumberFormat numberFormat = new DecimalFormat("#0");
	
	Context context;

	/**
	 * The order matters: scroll views are nested and positioned before the tables are filled, and
	 * the measuring steps need filled rows. NE holds the daily entries, consumed in list order.
	 */
	public Report_DailyWeeklyReport_2(Context context, List<String> NE) {
		super(context);

		this.context = context;

		initComponents();

		setComponentsId();

		setScrollViewAndHorizontalScrollViewTag();

		// No need to assemble component A, since
		// it is just a table

		HSV_TopRightTable.addView(TopRightTable);

		// Add Top right table to it's Horizontal scroll view

		HSV_BottomRightTable.addView(BottomRightTable);

		// Add bottom right table to it's Horizontal scroll view

		VSV_BottomLeftTable.addView(BottomLeftTable);

		// Add bottom left table to it's Vertical scroll view

		VSV_BottomRightTable.addView(HSV_BottomRightTable);

		// Add Horizontal scroll view (Bottom right table) to it's
		// Vertical scroll view

		addComponentToMainLayout();

		setVerticalFadingEdgeEnabled(false);

		add_Top_Left_Table();

		add_Top_Right_Table();

		add_Bottom_Left_Right_Table(NE);

		// Equalizes header height once; get_Heading_Width then rebuilds the headers at measured
		// widths and equalizes again, and body rows are equalized last.
		get_Heading_Height();

		get_Heading_Width();

		get_Body_Height();

	}

	/**
	 * Rows are emitted only on every seventh entry, so 10 entries give one week row and the last
	 * three days are not reported.
	 */
	List<Report_DailyWeeklyReport_3> sampleObjects(List<String> NE)
    {
       String birds, mort, cumMort, sale, e, f;
       int Cumm_saleBirds=0,Cumm_MortBirds=0,saleBirds=0,MortBirds=0;
       float initialBirds=0,TotalFeedOut=0;
       String feed_opening = "";
       
       NumberFormat numberFormat = new DecimalFormat("#0.00");
       
       List<Report_DailyWeeklyReport_3> sampleObjects = new ArrayList<Report_DailyWeeklyReport_3>();
   
       for(int i=0;i<NE.size();i++)
       {               
             // Each pass of the inner loop consumes eleven ';' fields, so an entry with fewer
             // fields makes nextElement throw NoSuchElementException.
             StringTokenizer st = new StringTokenizer(NE.get(i), ";");
             while (st.hasMoreElements()) 
             {
                st.nextElement().toString();
                st.nextElement().toString();
                birds = st.nextElement().toString();
                mort = st.nextElement().toString();
                cumMort = st.nextElement().toString();
                sale = st.nextElement().toString();
                st.nextElement().toString();
                e = st.nextElement().toString();
                f = st.nextElement().toString();
                String a2 = st.nextElement().toString();
                // The first character of the tenth field is dropped before the rest is split on
                // '>'.
                String a3 = a2.substring(1,a2.length());
                StringTokenizer st2 = new StringTokenizer(a3,">");
                String op = "", trfIn ="", trfOut ="", cls="";
                // The '>' values come in groups of five, and only the last group's values remain
                // after the loop.
                while (st2.hasMoreElements()) 
                {
                  op = st2.nextElement().toString();
                  cls = st2.nextElement().toString();
                  st2.nextElement().toString();
                  trfIn = st2.nextElement().toString();
                  trfOut = st2.nextElement().toString();
                }               
     
                float convert = Float.parseFloat(st.nextElement().toString());
                this.numberFormat.format(convert * 1000);
                         
                float m1 = Float.parseFloat(cumMort);
                float cou = Float.parseFloat(birds);
                String mortPercent;
                
                // Mortality percent is cumulative mortality over the first entry's bird count; for
                // example cumMort 25 with 1000 initial birds gives 0.025*100, formatted as 2.50.
                if(cou>0)
                {
                      // the first entry's bird count is the base for the mortality percentage
                      if(i==0)
                      initialBirds = cou;
                   float AVGCUMMM = m1/initialBirds;
                   mortPercent = numberFormat.format(AVGCUMMM*100);
                }
                else
                   mortPercent = "0.00";
                
                float s1 = Float.parseFloat(e);
                float s2 = Float.parseFloat(f);
                
                float m11;
                String fcr;
                // FCR is e divided by f, for example 3600/2000 gives 1.80; when f is zero or less,
                // both the FCR and the f column show "-".
                if(s2>0){
                      m11 = s1/s2;
                      fcr = numberFormat.format(m11);
                }
                else{
                   fcr = "-";
                   f = "-";
                }
                while (st2.hasMoreElements()) 
                {
                   op = st2.nextElement().toString();
                   cls = st2.nextElement().toString();
                   st2.nextElement().toString();
                   trfIn = st2.nextElement().toString();
                   trfOut = st2.nextElement().toString();
                }
                // Running feed balance: the first entry starts from op, and later entries carry
                // the previous balance; each step subtracts the out and closing values and adds
                // the in value.
                if(i==0)
                {
                   feed_opening = numberFormat.format(Float.parseFloat(op) - Float.parseFloat(trfOut) + Float.parseFloat(trfIn) - Float.parseFloat(cls));
                }
                else
                {
                   feed_opening = numberFormat.format(Float.parseFloat(feed_opening) - Float.parseFloat(trfOut) + Float.parseFloat(trfIn) - Float.parseFloat(cls));
                }
                // Sale and mortality sums run across weeks; the weekly block below turns them into
                // per-week figures.
                Cumm_saleBirds = Cumm_saleBirds + Integer.parseInt(sale);
                Cumm_MortBirds = Cumm_MortBirds + Integer.parseInt(mort);
                TotalFeedOut = TotalFeedOut + Float.parseFloat(cls);
                
                // every seventh entry closes a week
                if(0==(i+1)%7 && i!=0){
					// Trace with weekly sales of 70 then 84: week 1 gives 70-0=70 and resets the
					// sum to 70; week 2 sums 70+84=154, gives 154-70=84 and resets to 84, so each
					// row gets its own week's total. Cumulative mortality, percent, e, f and FCR
					// come from the week's seventh entry, while Feed Consume uses TotalFeedOut,
					// which is never reset.
					saleBirds = Cumm_saleBirds - saleBirds;
					MortBirds = Cumm_MortBirds - MortBirds;
					// Arguments follow the order of headers, from Week to Feed Consume.
					sampleObjects.add(new Report_DailyWeeklyReport_3("Week " + ((i + 1) / 7),
							"" + saleBirds, "" + MortBirds,
							cumMort, mortPercent, e, f, fcr, "" + TotalFeedOut));

					Cumm_saleBirds = saleBirds;
					Cumm_MortBirds = MortBirds;
				}
             }
       }
       return sampleObjects;
    }
	
	private void initComponents() {
		TopLeftTable = new TableLayout(context);

		TopRightTable = new TableLayout(context);

		BottomLeftTable = new TableLayout(context);

		BottomRightTable = new TableLayout(context);

		HSV_TopRightTable = new MyHorizontalScrollView(context);

		HSV_BottomRightTable = new MyHorizontalScrollView(context);

		VSV_BottomLeftTable = new MyScrollView(context);

		VSV_BottomRightTable = new MyScrollView(context);
	}

	/**
	 * Only the four views placed directly in this RelativeLayout get ids, because the layout rules
	 * in addComponentToMainLayout refer to them; the ids must stay distinct.
	 */
	private void setComponentsId() {
		TopLeftTable.setId(1);

		HSV_TopRightTable.setId(2);

		VSV_BottomLeftTable.setId(3);

		VSV_BottomRightTable.setId(4);
	}

	/**
	 * The scroll subclasses check only these tags to decide which partner to move, so a tag
	 * changed here must also be changed in onScrollChanged.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		HSV_TopRightTable.setTag("horizontal scroll view b");

		HSV_BottomRightTable.setTag("horizontal scroll view d");

		VSV_BottomLeftTable.setTag("scroll view c");

		VSV_BottomRightTable.setTag("scroll view d");
	}

	private void addComponentToMainLayout() {
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Component B which is right to the component A
		lp2.addRule(RelativeLayout.RIGHT_OF, TopLeftTable.getId());

		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Component C which is just below component A
		lp3.addRule(RelativeLayout.BELOW, TopLeftTable.getId());

		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Component D which is below component B and right side of component C
		lp4.addRule(RelativeLayout.RIGHT_OF, VSV_BottomLeftTable.getId());
		lp4.addRule(RelativeLayout.BELOW, HSV_TopRightTable.getId());

		// TopLeftTable takes default params and sits at the top-left corner as the anchor for the
		// other three views.
		addView(TopLeftTable);

		addView(HSV_TopRightTable, lp2);

		addView(VSV_BottomLeftTable, lp3);

		addView(VSV_BottomRightTable, lp4);
	}

	private void add_Top_Left_Table() {
		
		TopLeftTable.removeAllViews();

		TopLeftTable.addView(TL_TableRow());
	}

	private void add_Top_Right_Table() {

		TopRightTable.removeAllViews();

		TopRightTable.addView(TR_TableRow());
	}

	/**
	 * Built at CellsWidth[0]; on the first call from the constructor that width is still 0, and
	 * the row is rebuilt after get_Heading_Width fills it.
	 */
	TableRow TL_TableRow() {
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				CellsWidth[0], LayoutParams.MATCH_PARENT);
		lp.setMargins(1, 0, 0, 0);

		TableRow L_Tablerow = new TableRow(context);

		TextView textView = tableHeadingTextView(headers[0]);
		textView.setBackgroundResource(R.drawable.gradient_1);
		textView.setLayoutParams(lp);

		L_Tablerow.addView(textView);

		return L_Tablerow;
	}

	TableRow TR_TableRow() {

		TableRow R_Tablerow = new TableRow(context);

		// Only headers 1 to 8 are added here, each at width CellsWidth[i+1]; the last loop pass
		// adds nothing.
		for (int i = 0, l = headers.length; i < l; i++) {
			if (i < l - 1) {
				TableRow.LayoutParams lp = new TableRow.LayoutParams(
						CellsWidth[1 + i], LayoutParams.MATCH_PARENT);

				lp.setMargins(1, 0, 0, 0);
				TextView textView = tableHeadingTextView(headers[i + 1]);
				textView.setPadding(3, 2, 3, 2);
				textView.setBackgroundResource(R.drawable.gradient_1);
				textView.setLayoutParams(lp);

				R_Tablerow.addView(textView);
			}
		}

		return R_Tablerow;
	}

	TextView tableHeadingTextView(String text) {
		TextView tv = new TextView(context);

		tv.setText(text);
		tv.setTypeface(Typeface.SERIF);

		tv.setTextColor(Color.BLACK);

		tv.setGravity(Gravity.CENTER);

		return tv;
	}

	/**
	 * Rows are built twice: first at natural size so their widths can be measured, then again at
	 * the larger of header and data width stored in DataWidth. The width pass reads the first data
	 * row, so at least one week of entries must be present.
	 */
	private void add_Bottom_Left_Right_Table(List<String> NE) {
		
		sampleObjects = sampleObjects(NE);

		int count = 0;
		for (Report_DailyWeeklyReport_3 item : sampleObjects) {

			TableRow L_TableRow = BL_TableRow(item, count);

			TableRow R_TableRow = BR_TableRow(item, "Before", count);

			L_TableRow.setBackgroundColor(Color.YELLOW);
			BottomLeftTable.addView(L_TableRow);

			BottomRightTable.addView(R_TableRow);

			count++;
		}

		// Example: a header cell measuring 80 and a data cell measuring 60 give a DataWidth of 80.
		for (int o = 0, s = ((TableRow) TopRightTable.getChildAt(0))
				.getChildCount(); o < s; o++) {
			if (viewWidth(((TableRow) TopRightTable.getChildAt(0))
					.getChildAt(o)) > viewWidth(((TableRow) BottomRightTable
							.getChildAt(0)).getChildAt(o))) {
				DataWidth[o] = viewWidth(((TableRow) TopRightTable.getChildAt(0))
						.getChildAt(o));
			} else {
				DataWidth[o] = viewWidth(((TableRow) BottomRightTable
						.getChildAt(0)).getChildAt(o));
			}
		}

		BottomRightTable.removeAllViews();

		int c = 0;
		for (Report_DailyWeeklyReport_3 object : sampleObjects) {
			TableRow RTR = BR_TableRow(object, "After", c);
			RTR.setBackgroundColor(Color.YELLOW);
			BottomRightTable.addView(RTR);
			c++;
		}
	}

	TableRow BL_TableRow(Report_DailyWeeklyReport_3 object, int i) {
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(1, 1, 0, 0);

		TableRow L_Tablerow = new TableRow(context);

		L_Tablerow.addView(tableDataTextView(object.header1, i),
				lp);

		return L_Tablerow;
	}

	TableRow BR_TableRow(Report_DailyWeeklyReport_3 object, String determine,
			int color_Counter) {

		TableRow R_Tablerow = new TableRow(context);

		String object_header[] = { object.header2, object.header3,
				object.header4, object.header5, object.header6, object.header7,
				object.header8, object.header9 };

		// An empty first value sets option to Week, which gives that row's cells the header
		// gradient in the After pass.
		String edit = object_header[0];
		String option = "";
		if (edit.equals("")) {
			option = "Week";
		}

		// The cell count comes from the header row (8 cells), matching the eight values in
		// object_header.
		for (int i = 0, ll = ((TableRow) TopRightTable.getChildAt(0))
				.getChildCount(); i < ll; i++) {

			if (determine.equals("Before")) {
				R_Tablerow
						.addView(tableDataTextView(object_header[i], color_Counter));
			} else {

				TableRow.LayoutParams lp = new TableRow.LayoutParams(
						DataWidth[i], LayoutParams.MATCH_PARENT);
				lp.setMargins(1, 1, 0, 0);

				TextView textView = tableDataTextView(object_header[i],
						color_Counter);
				if (option.equals("Week")) {
					textView.setBackgroundResource(R.drawable.gradient_1);
				}

				R_Tablerow.addView(textView, lp);
			}
		}
		return R_Tablerow;
	}

	TextView tableDataTextView(String text, int color_Counter) {
		TextView tv = new TextView(context);

		tv.setText(text);
		tv.setTypeface(Typeface.SERIF);

		tv.setTextColor(Color.BLACK);

		tv.setGravity(Gravity.CENTER);

		// Even counters get white and odd ones item_table1, giving alternating stripes; any text
		// containing Week takes the header gradient instead.
		if ((color_Counter % 2 == 0) && (!text.contains("Week"))) {
			tv.setBackgroundColor(Color.WHITE);
		} else if (!text.contains("Week")) {
			tv.setBackgroundResource(R.drawable.item_table1);
		} else {
			tv.setBackgroundResource(R.drawable.gradient_1);
		}

		return tv;
	}

	/**
	 * Only the shorter row is changed, to the taller row's height; when both heights are equal,
	 * row_b is set to its own height.
	 */
	void get_Heading_Height() {
		TableRow row_a = (TableRow) TopLeftTable.getChildAt(0);
		TableRow row_b = (TableRow) TopRightTable.getChildAt(0);
		int rowA_Height = viewHeight(row_a);
		int rowB_Height = viewHeight(row_b);
		TableRow tableRow = (rowA_Height < rowB_Height) ? row_a : row_b;
		int finalHeight = (rowA_Height > rowB_Height) ? rowA_Height
				: rowB_Height;

		matchLayoutHeight(tableRow, finalHeight);
	}

	void get_Heading_Width() {
		// k is 1 (the week label) and ll is 8, so i covers all nine columns: column 0 takes the
		// label width, and column i takes the larger of header cell i-1 and first data cell i-1.
		for (int i = 0, k = ((TableRow) BottomLeftTable.getChildAt(0))
				.getChildCount(), ll = ((TableRow) BottomRightTable
				.getChildAt(0)).getChildCount(); i < k + ll; i++) {
			if (i == 0) {
				CellsWidth[i] = viewWidth(((TableRow) BottomLeftTable
						.getChildAt(0)).getChildAt(i));
			} else {
				if (viewWidth(((TableRow) TopRightTable.getChildAt(0))
						.getChildAt(i - 1)) > viewWidth(((TableRow) BottomRightTable
						.getChildAt(0)).getChildAt(i - 1))) {
					CellsWidth[i] = viewWidth(((TableRow) TopRightTable
							.getChildAt(0)).getChildAt(i - 1));
				} else {
					CellsWidth[i] = viewWidth(((TableRow) BottomRightTable
							.getChildAt(0)).getChildAt(i - 1));
				}
			}
		}

		// The headers are rebuilt so the new CellsWidth values apply, which can change their
		// heights; that is why get_Heading_Height runs again.
		add_Top_Left_Table();

		add_Top_Right_Table();

		get_Heading_Height();
	}

	void get_Body_Height() {
		// Left and right rows at the same index belong to the same week, because both tables are
		// filled from sampleObjects in one order.
		for (int i = 0, l = BottomLeftTable.getChildCount(); i < l; i++) {

			TableRow tableRow_a = (TableRow) BottomLeftTable.getChildAt(i);
			TableRow tableRow_b = (TableRow) BottomRightTable.getChildAt(i);

			int rowA_Height = viewHeight(tableRow_a);
			int rowB_Height = viewHeight(tableRow_b);

			TableRow tableRow = (rowA_Height < rowB_Height) ? tableRow_a
					: tableRow_b;
			int finalHeight = (rowA_Height > rowB_Height) ? rowA_Height
					: rowB_Height;

			matchLayoutHeight(tableRow, finalHeight);
		}
	}

	/**
	 * The target height is reduced by the child's vertical margins, so a target of 40 with a top
	 * margin of 1 gives height 39. In a row of several cells, only the first cell that is not the
	 * tallest is set, and then the loop stops.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {

		int tvChildCount = tableRow.getChildCount();
		int w = 0;

		TableRow.LayoutParams layoutParams_HeightView;

		if (tableRow.getChildCount() == 1) {
			layoutParams_HeightView = (TableRow.LayoutParams) tableRow
					.getChildAt(0).getLayoutParams();
			layoutParams_HeightView.height = height
					- (layoutParams_HeightView.bottomMargin + layoutParams_HeightView.topMargin);
		} else {
			while (w < tvChildCount) {
				layoutParams_HeightView = (TableRow.LayoutParams) tableRow
						.getChildAt(w).getLayoutParams();
				if (!isTheHeighestLayout(tableRow, w)) {
					layoutParams_HeightView.height = height
							- (layoutParams_HeightView.bottomMargin + layoutParams_HeightView.topMargin);
					break;
				}
				++w;
			}
		}
	}

	/**
	 * measure(0, 0) passes an UNSPECIFIED spec, so the result is the view's natural size,
	 * independent of its parent.
	 */
	private int viewHeight(View view) {
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	private int viewWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	/**
	 * Returns true only when index is the first child with the greatest measured height; ties go
	 * to the lower index, and a row whose children all measure 0 gives false for every index.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int index) {

		boolean heightViewFounder = false;
		int tr_Child = tableRow.getChildCount();
		int c = 0, k = 0, highestHeight = 0, highestIndex = -1;

		while (k < tr_Child) {
			c = viewHeight(tableRow.getChildAt(k));
			if (highestHeight < c) {
				highestHeight = c;
				highestIndex = k;
			}
			++k;
		}

		if (highestIndex == index) {
			heightViewFounder = true;
		}

		return heightViewFounder;
	}

	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		/**
		 * Scrolling the header moves the body to the same x and vice versa; scrollTo calls back
		 * only when the position changes, so once both views sit at the same x the exchange stops.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			if (((String) getTag())
					.equalsIgnoreCase("horizontal scroll view b")) {
				HSV_BottomRightTable.scrollTo(l, 0);
			} else {
				HSV_TopRightTable.scrollTo(l, 0);
			}
		}
	}

	class MyScrollView extends ScrollView {

		public MyScrollView(Context context) {
			super(context);
		}

		/**
		 * Same mirroring for vertical scrolling between the week column and the data body, which
		 * keeps their rows aligned.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
				VSV_BottomRightTable.scrollTo(0, t);
			} else {
				VSV_BottomLeftTable.scrollTo(0, t);
			}
		}
	}
}
