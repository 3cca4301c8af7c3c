/*
 * Shows a daily flock report as a scrolling table whose header row and date column stay fixed
 * while the rest scrolls. The constructor splits each semicolon-separated input string into daily
 * row objects, adding derived mortality percentages, feed conversion, a running feed balance and a
 * summary row after every seventh input string. It then fills four tables: the header cell, the
 * header row, the date column and the data grid. Cells are measured afterwards so that header and
 * data columns share widths and the two header parts share a height. Scroll view subclasses copy
 * each scroll offset to their partner view so the frozen parts follow the data grid.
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

/**
 * Lays the four tables out as quadrants: the header cell at top left, the other headers to its
 * right, the date column below it, and the data grid diagonally below and right.
 */
public class Report_DailyFullReport_2 extends RelativeLayout {

    Context context;
    /**
     * TopLeft holds only the "Date" heading, TopRight the 14 other headings, BottomLeft one date
     * cell per row and BottomRight the 14 data cells per row.
     */
    TableLayout TopLeftTable, TopRightTable, BottomLeftTable, BottomRightTable;
    HorizontalScrollView HSV_TopRightTable, HSV_BottomRightTable;
    ScrollView VSV_BottomLeftTable, VSV_BottomRightTable;

    /**
     * Index 0 is the frozen first column; indexes 1 to 14 map, in order, to the row object's
     * header2 to header15.
     */
    String headers[] = new String[]{"Date", "Age", "Total\nBirds", "Sale\nBirds", "Mort", "Cum.\nMort", "Cum\nMort(%)", "Min Feed\nIntak(gm)","Cum.\nFeed(gm)", "Wt/Bird(gm)", "F.C.R", "  Feed Op  ", "Purchase", "Feed\nConsume", "  Feed Cl.  "};
    /**
     * Header cell widths, indexed like headers; they stay 0 until get_Heading_Width fills them and
     * the header rows are rebuilt.
     */
    int CellsWidth[] = new int[headers.length];
    /**
     * Widths for the 14 scrolling data columns, filled in add_Bottom_Left_Right_Table before the
     * data rows are rebuilt with fixed widths.
     */
    int DataWidth[] = new int[headers.length-1];

    /**
     * Whole-number format used for feed intake in grams.
     */
    NumberFormat df;
    List<Report_DailyFullReport_3> sampleObjects;

    /**
     * The steps must run in this order: ids come before the RelativeLayout rules that refer to
     * them, and the header row before the body, which reads its cell count. Width matching runs
     * last because it measures cells that already exist.
     */
    public Report_DailyFullReport_2(Context context, List<String> list) {
        super(context);
        df = new DecimalFormat("#0");
        this.context = context;
        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();

        // The data grid sits in a horizontal scroll inside a vertical scroll, so it can move both
        // ways while its partner views each follow only one axis.
        HSV_TopRightTable.addView(TopRightTable);
        HSV_BottomRightTable.addView(BottomRightTable);
        VSV_BottomLeftTable.addView(BottomLeftTable);
        VSV_BottomRightTable.addView(HSV_BottomRightTable);

        addComponentToMainLayout();

        setVerticalFadingEdgeEnabled(false);
        add_Top_Left_Table();
        add_Top_Right_Table();
        add_Bottom_Left_Right_Table(list);

        get_Heading_Width();
    }


    private void initComponents() {
        TopLeftTable = new TableLayout(context);
        TopRightTable = new TableLayout(context);
        BottomLeftTable = new TableLayout(context);
        BottomRightTable = new TableLayout(context);

        // Inner subclasses whose onScrollChanged forwards the offset to the matching view.
        HSV_TopRightTable = new MyHorizontalScrollView(context);
        HSV_BottomRightTable = new MyHorizontalScrollView(context);

        VSV_BottomLeftTable = new MyScrollView(context);
        VSV_BottomRightTable = new MyScrollView(context);
    }

    /**
     * These ids are the anchors for RIGHT_OF and BELOW in addComponentToMainLayout, so they must
     * be set before that runs.
     */
    private void setComponentsId() {
        TopLeftTable.setId(1);
        HSV_TopRightTable.setId(2);
        VSV_BottomLeftTable.setId(3);
        VSV_BottomRightTable.setId(4);
    }

    /**
     * onScrollChanged in the inner classes compares these exact strings, ignoring case, to pick
     * which partner view to scroll.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {

        HSV_TopRightTable.setTag("horizontal scroll view b");
        HSV_BottomRightTable.setTag("horizontal scroll view d");

        VSV_BottomLeftTable.setTag("scroll view c");
        VSV_BottomRightTable.setTag("scroll view d");

    }

    /**
     * Each input string is split on ";" into eleven tokens per record. A string with fewer tokens
     * throws NoSuchElementException, and one with several full sets yields several records that
     * share the index i.
     */
    List<Report_DailyFullReport_3> sampleObjects(List<String> list) {
        List<Report_DailyFullReport_3> sample = new ArrayList<Report_DailyFullReport_3>();

        NumberFormat df1 = new DecimalFormat("#0.00");

        // a, c and cc2 add up mortality, sales and feed consumed; cc and saleTotal2 keep the
        // previous week's totals so that each week can be found by subtraction.
        int a=0,c=0,cc=0,saleTotal2=0;
        // b holds the first string's total bird count, the base for every cumulative mortality
        // percentage.
        float b=0,cc2=0;
        // Running feed balance carried from one record to the next as text with two decimals.
        String feedClosingGlobal = "";

        for(int i=0; i<list.size(); i++)
        {
            StringTokenizer dd = new StringTokenizer(list.get(i), ";");
            while(dd.hasMoreElements())
            {
               String date = dd.nextElement().toString();
               String age = dd.nextElement().toString();
               String totalBird = dd.nextElement().toString();
               String saleBird = dd.nextElement().toString();
               String cumMort = dd.nextElement().toString();
               String mort = dd.nextElement().toString();
               String mortPercentage = dd.nextElement().toString();
               String cumFeed = dd.nextElement().toString();
               String weightPerBird = dd.nextElement().toString();
               String feedDetail = dd.nextElement().toString();

               String feedConsume="";
               String openingBal ="";
               String purchase ="";
               String dispatchToFarm ="";
               String feedClosing ="";

                // The first character of the feed detail is dropped, and the rest is split on ">"
                // into opening, consumed, dispatched, purchase and closing. Each loop pass reads
                // five tokens, so only the last group of five is kept.
                String str1 = feedDetail.substring(1, feedDetail.length());
                StringTokenizer st = new StringTokenizer(str1, ">");
                while(st.hasMoreElements())
                {
                    openingBal = st.nextElement().toString();
                    feedConsume = st.nextElement().toString();
                    dispatchToFarm = st.nextElement().toString();
                    purchase = st.nextElement().toString();
                    feedClosing = st.nextElement().toString();
                }


               // The token after the feed detail is multiplied by 1000 and rounded to whole grams,
               // e.g. 0.045 becomes "45".
               String feedintake = df.format(Float.parseFloat(dd.nextElement().toString())*1000);

               String cumMortPercent="";
               float x = Float.parseFloat(cumMort);
               float y = Float.parseFloat(totalBird);
                // Percentages use the first string's bird count, not the current one, e.g.
                // cumulative mortality 12 on a base of 1000 gives "1.20". A record with no birds
                // shows "0.00".
                if (y>0) {
                    if (i == 0)
                        b = y;
                    cumMortPercent = df1.format((x / b) * 100);
                }
               else
                    cumMortPercent = "0.00";


                String fcr="";
                float z = Float.parseFloat(cumFeed);
                float t = Float.parseFloat(weightPerBird);
                // FCR is cumulative feed over weight per bird, e.g. 1500 / 1000 gives "1.50". With
                // zero weight both columns show "-".
                if(t>0) {
                        fcr = df1.format(z/t);
                }
                else {
                    weightPerBird = "-";
                    fcr = "-";
                }

               while(st.hasMoreElements())
                {
                    openingBal = st.nextElement().toString();
                    feedConsume = st.nextElement().toString();
                    dispatchToFarm = st.nextElement().toString();
                    purchase = st.nextElement().toString();
                    feedClosing= st.nextElement().toString();
                }

                String openingbyanother="";

                // The balance is the previous balance, minus closing, plus purchase, minus
                // consumed. The first string starts from its own opening value, e.g. 100 - 0 + 50
                // - 30 = "120.00". The next record shows 120.00 as its opening and, with purchase
                // 0 and consumption 20, closes at "100.00".
                if(i==0)
                {
                    feedClosingGlobal = df1.format(Float.parseFloat(openingBal) - Float.parseFloat(feedClosing) + Float.parseFloat(purchase) - Float.parseFloat(feedConsume));
                    openingbyanother = openingBal;
                }
                else
                {
                    float param1 = Float.parseFloat(feedClosingGlobal);
                    float param2 = Float.parseFloat(feedClosing );
                    float param3 = Float.parseFloat(purchase);
                    float param4 = Float.parseFloat(feedConsume);
                    float total = param1 - param2 + param3 - param4;
                    openingbyanother = feedClosingGlobal;
                    feedClosingGlobal = String.valueOf(df1.format(total));
                }


                Report_DailyFullReport_3 sampleObj = new Report_DailyFullReport_3(date,age,totalBird,mort,saleBird,cumMort,cumMortPercent,feedintake,cumFeed,weightPerBird,fcr,openingbyanother,purchase,feedConsume,feedClosingGlobal);

                // The constructor receives mort before saleBird here, and the weekly row below
                // keeps that same order.
                a = a + Integer.parseInt(mort);
                c = c + Integer.parseInt(saleBird);
                cc2 = cc2 + Float.parseFloat(feedConsume);

                sample.add(sampleObj);

                // temp is the 1-based position of the input string, so summaries fall after the
                // 7th, 14th, 21st and later strings.
                int temp = i+1;

                // summary row after every seventh day
                if (( temp ) % 7 == 0 &&  i!=0) {

                    // Subtracting the previous week's figure gives this week's total: after week
                    // 1, a = M1 and cc = M1. After week 2, a = M1 + M2, so d = M2, which is then
                    // stored back as a and as cc.
                    int d = a - cc;
                    a=d;
                    int saleTotal1 = c - saleTotal2;
                    c=saleTotal1;

                    // The summary row leaves age empty, which BR_TableRow uses to detect it.
                    // Cumulative figures come from the seventh record, and cc2 is never reset, so
                    // feed consumed is the total since the start, printed as a float such as
                    // "350.0".
                    Report_DailyFullReport_3 sampleObj2 = new Report_DailyFullReport_3("Week " + (temp)/ 7, "", "", d + "", c + "", cumMort, cumMortPercent, "", cumFeed, weightPerBird, fcr, "", "", cc2+"", "");
                    sample.add(sampleObj2);
                    saleTotal2 = saleTotal1;
                    cc=d;
                }

            }
    }

        return sample;
    }


    /**
     * The RIGHT_OF and BELOW rules lock each scroll view to the edges of its neighbours, so the
     * frozen parts line up with the grid.
     */
    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.RIGHT_OF, TopLeftTable.getId());

        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p1.addRule(RelativeLayout.BELOW, TopLeftTable.getId());

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p2.addRule(RelativeLayout.RIGHT_OF, VSV_BottomLeftTable.getId());
        p2.addRule(RelativeLayout.BELOW, HSV_TopRightTable.getId());

        addView(TopLeftTable);
        addView(HSV_TopRightTable, p);
        addView(VSV_BottomLeftTable, p1);
        addView(VSV_BottomRightTable, p2);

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
     * On the first call CellsWidth[0] is still 0. The row is rebuilt once get_Heading_Width has
     * measured the real width.
     */
    TableRow TL_TableRow() {

        TableRow.LayoutParams p = new TableRow.LayoutParams(CellsWidth[0], TableRow.LayoutParams.FILL_PARENT);
        p.setMargins(1, 0, 0, 0);

        TableRow row = new TableRow(context);
        TextView tv = tableHeadingTextView(headers[0]);
        tv.setBackgroundResource(R.drawable.gradient_1);
        tv.setLayoutParams(p);
        row.addView(tv);

        return row;
    }


    TableRow TR_TableRow() {

        TableRow row = new TableRow(context);
        // Skips headers[0], which belongs to the top-left table, so this row has 14 cells.
        for (int i = 0; i<headers.length-1; i++) {

            TableRow.LayoutParams p1 = new TableRow.LayoutParams(CellsWidth[i+1], TableRow.LayoutParams.FILL_PARENT);
            p1.setMargins(1, 0, 0, 0);

            TextView tv = tableHeadingTextView(headers[i+1]);
            tv.setPadding(3, 2, 3, 2);
            tv.setBackgroundResource(R.drawable.gradient_1);
            tv.setLayoutParams(p1);
            row.addView(tv);
        }

        return row;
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
     * Rows are built twice: first at natural width so they can be measured, then again with the
     * widths that were found. Needs at least one input record, or getChildAt(0) returns null.
     */
    private void add_Bottom_Left_Right_Table(List<String> values) {
        int i=0;

        sampleObjects = sampleObjects(values);
        int count=0;

        for(Report_DailyFullReport_3 sampleObj:sampleObjects) {
            TableRow tablerow1 = BL_TableRow(sampleObj, i);
            TableRow tablerow2 = BR_TableRow(sampleObj,"Before",i);

            // The cells' 1-pixel margins let this yellow row background show between cells as grid
            // lines.
            tablerow1.setBackgroundColor(Color.YELLOW);
            BottomLeftTable.addView(tablerow1);
            BottomRightTable.addView(tablerow2);
            i++;
        }

        // For each column, the wider of the heading cell and the first data row's cell wins; later
        // rows are not measured.
        TableRow check_row=(TableRow)TopRightTable.getChildAt(0);

        for(i=0; i<check_row.getChildCount(); i++) {

            View TopRight_cell = ((TableRow)TopRightTable.getChildAt(0)).getChildAt(i);
            View BottomRight_cell = (((TableRow)BottomRightTable.getChildAt(0)).getChildAt(i));
            if(viewWidth(TopRight_cell) > viewWidth(BottomRight_cell)) {
                DataWidth[i]=viewWidth(((TableRow)TopRightTable.getChildAt(0)).getChildAt(i));
            }else {
                DataWidth[i]=viewWidth((((TableRow)BottomRightTable.getChildAt(0)).getChildAt(i)));
            }
        }

        // The measured rows are thrown away and replaced by rows that use the fixed DataWidth
        // values.
        BottomRightTable.removeAllViews();

        for(Report_DailyFullReport_3 sampleObj:sampleObjects) {

            TableRow tablerow2 = BR_TableRow(sampleObj,"After",count);
            tablerow2.setBackgroundColor(Color.YELLOW);
            BottomRightTable.addView(tablerow2);
            count++;
        }
    }

    /**
     * Builds the frozen date cell; i is the row's position among all rows, summary rows included,
     * and drives the striping.
     */
    TableRow BL_TableRow(Report_DailyFullReport_3 sampleObj, int i) {

        TableRow.LayoutParams p = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT);
        p.setMargins(1, 1, 0, 0);

        TableRow row = new TableRow(context);
        TextView tv = tableDataTextView(sampleObj.header1,i);
        row.addView(tv, p);

        return row;
    }

    TableRow BR_TableRow(Report_DailyFullReport_3 sampleObj,String caller, int i) {

        TableRow row = new TableRow(context);
        // Fourteen values line up one-to-one with the 14 heading cells, so the loop index j works
        // for both.
        String sObjValue[] = new String[]{sampleObj.header2, sampleObj.header3, sampleObj.header4, sampleObj.header5, sampleObj.header6, sampleObj.header7, sampleObj.header8, sampleObj.header9, sampleObj.header10, sampleObj.header11, sampleObj.header12, sampleObj.header13,sampleObj.header14, sampleObj.header15  };

        String inWeek = "";

        // Only summary rows have an empty age, so this flags a week row.
        if(sObjValue[0].equals(""))
            inWeek="Week";

        for(int j=0; j < ((TableRow) TopRightTable.getChildAt(0)).getChildCount(); j++) {

            if(caller.equals("Before"))
            {
                TextView tv = tableDataTextView(sObjValue[j],i);
                row.addView(tv);
            }else
            {
                // Only the rebuilt rows get fixed widths and the summary background; the first
                // pass uses plain cells for measuring.
                TableRow.LayoutParams p = new TableRow.LayoutParams(DataWidth[j], TableRow.LayoutParams.FILL_PARENT);
                p.setMargins(1, 1, 0, 0);

                TextView tv = tableDataTextView(sObjValue[j],i);
                if(inWeek.equals("Week"))
                    tv.setBackgroundResource(R.drawable.gradient_1);
                row.addView(tv, p);
            }


        }

        return row;
    }

    TextView tableDataTextView(String text, int i) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTypeface(Typeface.SERIF);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // Even rows are white and odd rows use item_table1; any text containing "Week" gets the
        // heading gradient instead.
        if (i % 2 == 0 && !text.contains("Week") ) {
            tv.setBackgroundColor(Color.WHITE);
        } else {
            if(!text.contains("Week"))
                tv.setBackgroundResource(R.drawable.item_table1);
            else
                tv.setBackgroundResource(R.drawable.gradient_1);
        }

        return tv;
    }


    /**
     * The shorter of the two header rows is stretched to the taller one's height, so the header
     * cell and the header row line up.
     */
    void get_Heading_Height() {
        TableRow tablerow_1 = (TableRow) TopLeftTable.getChildAt(0);
        TableRow tablerow_2 = (TableRow) TopRightTable.getChildAt(0);

        int height_1 = viewHeight(tablerow_1);
        int height_2 = viewHeight(tablerow_2);

        TableRow temp;
        if (height_1 >= height_2){
            temp = tablerow_2;
            height_2 = height_1;
        }
        else {
            temp = tablerow_1;
        }

        matchLayoutHeight(temp, height_2);
    }

    /**
     * Column 0 takes the date cell's width, and each later column takes the wider of its heading
     * and first data cell. The loop runs over 1 + 14 = 15 columns, matching headers.
     */
    void get_Heading_Width() {
        int LeftChildCount = ((TableRow) BottomLeftTable.getChildAt(0)).getChildCount();
        int TopRightChildCount = ((TableRow) BottomRightTable.getChildAt(0)).getChildCount();
        View BottomLeft_cell,TopRight_cell,BottomRight_cell;

        for(int i=0; i<LeftChildCount+TopRightChildCount; i++) {

            if (i == 0) {
                BottomLeft_cell = ((TableRow) BottomLeftTable.getChildAt(0)).getChildAt(i);
                CellsWidth[i]=viewWidth(BottomLeft_cell);}
            else {
                TopRight_cell = ((TableRow) TopRightTable.getChildAt(0)).getChildAt(i - 1);
                BottomRight_cell =  ((TableRow) BottomRightTable.getChildAt(0)).getChildAt(i - 1);

                if(viewWidth(TopRight_cell) > viewWidth(BottomRight_cell)) {
                    CellsWidth[i]=viewWidth(((TableRow)TopRightTable.getChildAt(0)).getChildAt(i-1));
                }else
                {
                    CellsWidth[i]=viewWidth((((TableRow)BottomRightTable.getChildAt(0)).getChildAt(i-1)));
                }
            }

        }

        // Header rows are rebuilt so that the new CellsWidth values take effect, and only then are
        // their heights compared.
        add_Top_Left_Table();
        add_Top_Right_Table();
        get_Heading_Height();
    }

    /**
     * Same height matching as the header, applied to each pair of date-column and data-grid rows
     * by index.
     */
    void get_Body_Height() {
        int rows_BL = BottomLeftTable.getChildCount();
        for (int i = 0; i < rows_BL; i++) {

            TableRow tablerow_1 = (TableRow) BottomLeftTable.getChildAt(i);
            TableRow tablerow_2 = (TableRow) BottomRightTable.getChildAt(i);

            int height_1 = viewHeight(tablerow_1);
            int height_2 = viewHeight(tablerow_2);

            TableRow temp;
            if (height_1 >= height_2) {
                temp = tablerow_2;
                height_2 = height_1;
            } else {
                temp = tablerow_1;
            }

            matchLayoutHeight(temp, height_2);
        }
    }

    /**
     * A single-cell row gets the target height minus its vertical margins. Otherwise only the
     * first cell that is not the tallest is changed, and the method returns.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int childCount = tableRow.getChildCount();

        if ( tableRow.getChildCount() == 1) {
            View mView = tableRow.getChildAt(0);
            TableRow.LayoutParams mParam = (TableRow.LayoutParams) mView.getLayoutParams();
            mParam.height = height - (mParam.bottomMargin + mParam.topMargin);
            return;
        }

        for (int i = 0; i < childCount; i++ ) {
            View view = tableRow.getChildAt(i);
            TableRow.LayoutParams mParam = (TableRow.LayoutParams) view.getLayoutParams();

            if ( !isTheHeighestLayout(tableRow, i)) {
                mParam.height = height - (mParam.bottomMargin + mParam.topMargin);
                return;
            }
        }
    }

    /**
     * Finds the first child with the greatest measured height; ties keep the earlier index.
     * Heights 20, 35, 35 give index 1, so position 1 is the tallest and position 2 is not.
     */
    private boolean isTheHeighestLayout(TableRow tableRow ,int layoutPosition) {
        int rowHeight = 0;
        int layoutId = -1;
        int index = 0;

        for (int h = 0; h < tableRow.getChildCount(); h++) {
            View mView = tableRow.getChildAt(h);

            int height = viewHeight(mView);
            if (rowHeight < height) {
                rowHeight = height;
                layoutId = index;
            }
            index++;
        }
        if (layoutId == layoutPosition) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * measure(0, 0) asks for UNSPECIFIED size, so the result is the view's natural size, whatever
     * width its layout params set.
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
     * Horizontal partner sync: the header row drives the grid and the grid drives the header row.
     * The mirrored scrollTo stops there because scrollTo to an unchanged offset does not fire
     * onScrollChanged again.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {
        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // The tag is set in the constructor before the view is shown; a view without a tag
            // would throw here.
            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("horizontal scroll view b")) {

                HSV_BottomRightTable.scrollTo(l, 0);

            } else {
                HSV_TopRightTable.scrollTo(l, 0);
            }
        }
    }

    /**
     * Vertical partner sync between the date column ("scroll view c") and the data grid, using the
     * same mirror-and-stop pattern as the horizontal pair.
     */
    class MyScrollView extends ScrollView {
        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("scroll view c")) {
                VSV_BottomRightTable.scrollTo(0, t);
            } else {
                VSV_BottomLeftTable.scrollTo(0, t);
            }
        }
    }
}
