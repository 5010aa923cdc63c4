/*
 * Confirms work type choices in BerufsgruppeActivity. It rebuilds the subscription's practise and
 * part work type id strings from the selections, returns the subscription as the Subscription
 * extra with result code 200, and finishes the activity.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class WorkTypeConfirmListener implements View.OnClickListener {
    
    final BerufsgruppeActivity activity;
    
    WorkTypeConfirmListener(BerufsgruppeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Cleared first so ids from an earlier confirm are never carried over.
        activity.subscription.partWorkTypeIds = "";
        activity.subscription.practiseWorkTypeIds = "";
        
        try {
            // Takes at most the first three selections. With fewer, get throws and the catch ends
            // the string early, so ids 5 and 9 give "5,9" and no selection gives "".
            activity.subscription.practiseWorkTypeIds = activity.subscription.practiseWorkTypeIds + activity.selectedPractiseTypes.get(0).id;
            activity.subscription.practiseWorkTypeIds = activity.subscription.practiseWorkTypeIds + "," + activity.selectedPractiseTypes.get(1).id;
            activity.subscription.practiseWorkTypeIds = activity.subscription.practiseWorkTypeIds + "," + activity.selectedPractiseTypes.get(2).id;
        } catch (Exception e) {
        }
        
        try {
            activity.subscription.partWorkTypeIds = activity.subscription.partWorkTypeIds + activity.selectedPartTypes.get(0).id;
            activity.subscription.partWorkTypeIds = activity.subscription.partWorkTypeIds + "," + activity.selectedPartTypes.get(1).id;
            activity.subscription.partWorkTypeIds = activity.subscription.partWorkTypeIds + "," + activity.selectedPartTypes.get(2).id;
        } catch (Exception e) {
        }
  
        Intent intent = new Intent();
        intent.putExtra("Subscription", activity.subscription);
        activity.setResult(200, intent);
        activity.finish();
        
    }

}
