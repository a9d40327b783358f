/*
 * Adapts a Kotlin one-argument function to a Play services task success listener: when the task
 * succeeds, the result is handed to the stored callback unchanged. The index picks a switch
 * branch, but every branch runs the same null check and invocation, and some also read a static
 * field from an activity class before the call. Indexes 0 to 6 have their own branch, and any
 * other value takes the default.
 */
package account.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;
import jp.co.syvarel.launcher.ui.LauncherActivity;
import jp.co.syvarel.main.ui.MainActivity;
import jp.co.syvarel.update.force.ui.ForceUpdateActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSuccessListener<TResult> implements OnSuccessListener<TResult> {
    /**
     * Invoked once for each success with the task's result, and its return value is ignored.
     */
    public final Function1 callback;
    public final int index;

    /**
     * The constructor stores both values without any checks.
     */
    public TaskSuccessListener(int index,Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final TResult dynamicLink) {
        // Every branch checks the callback first, so a null callback throws NullPointerException
        // on success rather than at construction, and the result is passed through as it is, even
        // when it is null.
        switch (index){
            case 0:
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(dynamicLink);
                break;
            case 1:
                Function1 campaignCallback = this.callback;
                int campaignDefault = CampaignDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(campaignCallback, "$tmp0");
                campaignCallback.invoke(dynamicLink);
                break;
            case 2:
                Function1 couponCallback = this.callback;
                int couponDefault = CouponDetailActivity.defaultCode;
                Intrinsics.checkNotNullParameter(couponCallback, "$tmp0");
                couponCallback.invoke(dynamicLink);
                break;
            case 3:
                Function1 launcherCallback = this.callback;
                int launcherDefault = LauncherActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(launcherCallback, "$tmp0");
                launcherCallback.invoke(dynamicLink);
                break;
            case 4:
                Function1 mainCallback = this.callback;
                int mainDefault = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainCallback, "$tmp0");
                mainCallback.invoke(dynamicLink);
                break;
            case 5:
                Function1 purchaseShowCallback = this.callback;
                Intrinsics.checkNotNullParameter(purchaseShowCallback, "$tmp0");
                purchaseShowCallback.invoke(dynamicLink);
                break;
            case 6:
                Function1 rPointCallback = this.callback;
                Intrinsics.checkNotNullParameter(rPointCallback, "$tmp0");
                rPointCallback.invoke(dynamicLink);
                break;
            // Index 7 and any value outside 0 to 6, including negative ones, end up here.
            default:
                Function1 updateCallback = this.callback;
                int updateDefault = ForceUpdateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(updateCallback, "$tmp0");
                updateCallback.invoke(dynamicLink);
                break;
        }
    }
}
