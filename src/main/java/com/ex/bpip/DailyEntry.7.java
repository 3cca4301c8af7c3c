package com.ex.bpip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

/**
 * Daily entry screen with a context menu that navigates to entry and report screens, and a prompt
 * shown after data is submitted.
 */
public class DailyEntry extends Activity {
	
    MyCommonFunction myCommonFunction;
    AlertDialog alertDialog = null;
    
      /****************   Function giveContinueAlert ****************/
    
    public void giveContinueAlert() 
    {
        // Yes reopens a fresh DailyEntry, and No returns to Menu_Form.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Data submitted successfully."+"\n"+"Do you want to continue?");
        
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) 
             {
            	 // alertDialog is assigned before show() runs, so it is not null when either
            	 // button is clicked.
            	 alertDialog.cancel();
            	 
            	   /* intent to DailyEntry class */
            	  	
            	  	Intent intent = new Intent();
           			intent.setClass(getBaseContext(), DailyEntry.class);
           			 // CLEAR_TOP removes the activities above an existing DailyEntry in the task
           			 // instead of stacking another copy above them.
           			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           			startActivity(intent);
         
             }
         });
       
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) 
             {
            	 alertDialog.cancel();
            	 
                   /* intent to Menu_Form class */
                 	
            	  	Intent intent = new Intent(getApplicationContext(),Menu_Form.class);
 					
            	  	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	  	
            	  	// finish() before startActivity still launches Menu_Form, because finishing
            	  	// only takes effect once this callback returns.
            	  	finish();
            	  	
 					startActivity(intent);
             }
         });
 
        alertDialog = builder.create(); 
        alertDialog.show();  
    }	
	
   /****************   Creating Context Menu ****************/  
	
@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
{
     menu.setHeaderTitle("Go to...");
     // Item ids 1 to 13 must match the case labels in onContextItemSelected, since an id with no
     // matching case is not handled there.
     menu.add(0, 1, 0, "Chicks Purchase");
     menu.add(0, 2, 0, "Item Purchase");
     menu.add(0, 3, 0, "Item Sale");
     menu.add(0, 4, 0, "Item Unit");
     menu.add(0, 5, 0, "Expenses");
     menu.add(0, 6, 0, "Stock Transfer");
     menu.add(0, 7, 0, "Report DailyEntry");
     menu.add(0, 8, 0, "Report BatchDetails");
     menu.add(0, 9, 0, "Report Purchase, Sale, Expense, Profit & Loss");
     menu.add(0, 10, 0, "Report Consolidated Profit Loss");
     menu.add(0, 11, 0, "Report Batch Performance");
     menu.add(0, 12, 0, "Report Party Details");
     menu.add(0, 13, 0, "Help");
     
     
}

@Override
public boolean onContextItemSelected(MenuItem item) {
	
	Intent intent = new Intent();
    
	switch (item.getItemId()) 
	{
      case 1:
        intent.setClass(getBaseContext(), ChicksPurchase.class);
        startActivity(intent);
        return true;
      
      case 2:
    	  intent.setClass(getBaseContext(), ItemPurchase.class);
          startActivity(intent);
          return true;
      
      case 3:
    	  intent.setClass(getBaseContext(), ItemSale.class);
          startActivity(intent);
          return true;
          
      case 4:
    	  intent.setClass(getBaseContext(), ItemUnit.class);
          startActivity(intent);
          return true;
          
      case 5:
    	  intent.setClass(getBaseContext(), Expenses.class);
          startActivity(intent);
          return true;
          
      case 6:
    	  intent.setClass(getBaseContext(), StockTransfer.class);
          startActivity(intent);
          return true;
          
      case 7:
    	  	intent.setClass(getBaseContext(), Report_DailyEntry_1.class);
          	startActivity(intent);
          return true;
          
      case 8:
    	  	intent.setClass(getBaseContext(), Report_BatchDetails.class);
        	startActivity(intent);
        return true;
        
      case 9:
    	  	intent.setClass(getBaseContext(), Report_PurchaseSaleExpenseProfitLoss.class);
        	startActivity(intent);
        return true;
        
      case 10:
    	  	intent.setClass(getBaseContext(), Report_ConsolidatedProfitLoss.class);
        	startActivity(intent);
        return true;
        
      case 11:
    	  	intent.setClass(getBaseContext(), Report_BatchPerformance.class);
        	startActivity(intent);
        return true;
        
      case 12:
    	  	intent.setClass(getBaseContext(), Report_PartyDetails.class);
        	startActivity(intent);
        return true;
        
      case 13:
      	// myCommonFunction is never assigned in this class, so this call depends on it being set
      	// elsewhere before the Help item is chosen.
      	myCommonFunction.readPdf("DailyEntry.pdf");
        return true;
        
      
      default:
        // Anything other than ids 1 to 13 falls through to onOptionsItemSelected rather than
        // onContextItemSelected.
        return super.onOptionsItemSelected(item);
   }
}

/****************   Function onBackPressed ****************/ 

   @Override
   public void onBackPressed()
   {
      
      /* intent to Menu_Form class */
   	
	   Intent intent = new Intent(this,Menu_Form.class);
       // CLEAR_TOP returns to an existing Menu_Form in the task, and finish() drops this screen so
       // Back does not come back to it.
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       finish();
       startActivity(intent);
   }
   
   /***************** Converting dp to pixels ***************/

	public float pxFromDp(float dp) 
	{
  	 	// density is the scale from dp to pixels; for example 10 dp at density 2.0 gives 20 px.
  	 	return dp * getResources().getDisplayMetrics().density;
	}
}
