/*
 * Serves four unrelated callback interfaces from one class that holds a single captured object,
 * and each callback casts that object to the type it needs. A coupon category tap goes to a
 * category view, and a toolbar menu tap logs a basket event and opens the basket from the brand
 * coupon screen. Firebase in-app messages become dialog fragments on the main screen, and
 * Marketing Cloud readiness hands a remote message to its push manager. Whoever builds an instance
 * must pair captured with the interface it is registered for, because a mismatch fails at the cast
 * when the callback runs.
 */
package app.coupon.brand;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import jp.co.syvarel.coupon.ui.brand.CouponCategoryView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.model.MessageType;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.Map;

import analytics.CouponEvent;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import infra.AccountRepository;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ImageMessagingDialogFragment;
import jp.co.syvarel.core.view.InAppMessagingDialogFragment;
import jp.co.syvarel.core.view.ModalMessagingDialogFragment;
import jp.co.syvarel.core.view.TopBannerMessagingDialogFragment;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;
import jp.co.syvarel.launcher.ui.LauncherActivity;
import jp.co.syvarel.main.ui.MainActivity;
import jp.co.syvarel.model.api.AccountGender;
import jp.co.syvarel.model.api.Children;
import jp.co.syvarel.model.api.MemberType;
import jp.co.syvarel.model.api.Userbase;
import jp.co.syvarel.push.SyvarelMessagingService;
import listeners.TokenCompleteListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.BannerMessage;
import com.google.firebase.inappmessaging.model.Button;
import com.google.firebase.inappmessaging.model.CardMessage;
import com.google.firebase.inappmessaging.model.ImageOnlyMessage;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.ModalMessage;
import com.google.firebase.inappmessaging.model.Text;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher implements Toolbar.OnMenuItemClickListener, MarketingCloudSdk.WhenReadyListener, FirebaseInAppMessagingDisplay, OnItemClickListener {
    /**
     * Read only by ready; the item, menu and in-app message callbacks ignore it.
     */
    public final int kind;
    /**
     * The one object every callback works on. Its runtime type must match the callback in use:
     * CouponCategoryView for onItemClick, BrandCouponActivity for onMenuItemClick, MainActivity
     * for displayMessage and RemoteMessage for ready.
     */
    public final Object captured;

    /**
     * Stores the target and kind without any checks, so a null or wrongly typed captured object
     * only shows up when a callback runs.
     */
    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    /**
     * A tapped coupon category goes to the category view's click callback with the category's id;
     * a tap on any other item does nothing.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        // The cast runs before the item type check, so captured must be a CouponCategoryView even
        // for taps that are then ignored.
        CouponCategoryView categoryView = (CouponCategoryView) this.captured;
        if (item instanceof CouponCategoryItem) {
            categoryView.getClickCouponCategory().invoke(((CouponCategoryItem) item).getCategory().getId());
        }
    }

    /**
     * Logs the basket-tap event before navigating. It returns true for every menu item, since
     * menuItem is never inspected, which marks the click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BrandCouponActivity brandCouponActivity = (BrandCouponActivity) this.captured;
        int defaultCode = BrandCouponActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(brandCouponActivity, "this$0");
        brandCouponActivity.getAnalytics().setConfig(CouponEvent.BrandCouponBasketTap.INSTANCE);
        brandCouponActivity.getNavigation().openBasket(brandCouponActivity);
        return true;
    }

    /**
     * Acts only when the message has a type and the settings flag allows in-app messages;
     * otherwise the message is dropped with no dialog and no impression. Each of the four known
     * types builds its own dialog fragment from fields pulled out through
     * MainActivity.MessageExtractor. Any other type falls through to the default branch, which
     * shows nothing but still reports the impression and clears the flag.
     */
    @Override
    public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        MainActivity mainActivity = (MainActivity) this.captured;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(inAppMessage, "inAppMessage");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        MessageType messageType = inAppMessage.getMessageType();
        if (messageType != null && mainActivity.getSplashViewModel().settings.isInAppMessageEnabled()) {
            // These locals start as null and only one case runs per call, so each case sees null
            // unless it assigns them itself.
            String closeText = null;
            Bitmap bitmap = null;
            String buttonText = null;
            switch (messageType) {
                case CARD: {
                    int cardRequestCode = InAppMessagingDialogFragment.DEFAULT_REQUEST_CODE;
                    // The show call below uses the same tag, so this finds a card left by an
                    // earlier message and dismisses it first, keeping at most one card dialog on
                    // screen.
                    Fragment existingCard = mainActivity.getSupportFragmentManager().findFragmentByTag("TAG_IN_APP_MESSAGING");
                    InAppMessagingDialogFragment inAppMessagingDialogFragment = existingCard instanceof InAppMessagingDialogFragment ? (InAppMessagingDialogFragment) existingCard : null;
                    if (inAppMessagingDialogFragment != null) {
                        inAppMessagingDialogFragment.dismiss();
                    }
                    String messageCampaignName = MainActivity.MessageExtractor.getMessageCampaignName(inAppMessage);
                    String messageTitle = MainActivity.MessageExtractor.getMessageTitle(inAppMessage);
                    String messageBody = MainActivity.MessageExtractor.getMessageBody(inAppMessage);
                    if (inAppMessage instanceof CardMessage) {
                        Button primaryButton = ((CardMessage) inAppMessage).getPrimaryAction().getButton();
                        Text primaryText;
                        if (primaryButton != null && (primaryText = primaryButton.getText()) != null) {
                            buttonText = primaryText.getText();
                        }
                    } else {
                        buttonText = null;
                    }
                    // Falls back to the cmn_ok_jp string when the message is not a CardMessage or
                    // its primary button has no text, so the card's OK label is never null.
                    if (buttonText == null) {
                        buttonText = mainActivity.getString(R.string.cmn_ok_jp);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(jp.co.syvarel.\u2026ource.R.string.cmn_ok_jp)");
                    }
                    String okText = buttonText;
                    if (inAppMessage instanceof CardMessage) {
                        // A card's secondary action is optional. With no action, or an action with
                        // no button text, closeText stays null and is replaced by cmn_close below.
                        Action secondaryAction = ((CardMessage) inAppMessage).getSecondaryAction();
                        if (secondaryAction == null) {
                            closeText = null;
                        } else {
                            Button secondaryButton = secondaryAction.getButton();
                            Text secondaryText;
                            if (secondaryButton != null && (secondaryText = secondaryButton.getText()) != null) {
                                closeText = secondaryText.getText();
                            }
                        }
                    } else {
                        closeText = null;
                    }
                    if (closeText == null) {
                        closeText = mainActivity.getString(R.string.cmn_close);
                        Intrinsics.checkNotNullExpressionValue(closeText, "getString(jp.co.syvarel.\u2026ource.R.string.cmn_close)");
                    }
                    String cancelText = closeText;
                    // getMessageText is called twice, with false and then true, and the card
                    // parameters carry both results; the other dialogs take only the false
                    // variant.
                    String messageText = MainActivity.MessageExtractor.getMessageText(inAppMessage, false);
                    String messageText2 = MainActivity.MessageExtractor.getMessageText(inAppMessage, true);
                    InAppMessagingDialogFragment inAppMessagingDialogFragment2 = new InAppMessagingDialogFragment();
                    // Back presses and outside touches do not dismiss a card dialog. Modal dialogs
                    // are set the same way, while image-only and banner dialogs are cancelable.
                    inAppMessagingDialogFragment2.setCancelable(false);
                    Bundle bundle = new Bundle();
                    // The whole parameter object goes into the fragment arguments under KEY_DATA
                    // as a Serializable, and fragment arguments are kept when the dialog is
                    // recreated.
                    bundle.putSerializable("KEY_DATA", new InAppMessagingDialogFragment.InAppMessagingParam(messageCampaignName, messageBody, messageTitle, cancelText, okText, messageText, messageText2));
                    inAppMessagingDialogFragment2.setArguments(bundle);
                    inAppMessagingDialogFragment2.show(mainActivity.getSupportFragmentManager(), "TAG_IN_APP_MESSAGING");
                    break;
                }
                case IMAGE_ONLY: {
                    int imageRequestCode = ImageMessagingDialogFragment.DEFAULT_REQUEST_CODE;
                    // Follows the same dismiss-then-show pattern as the card, keyed by the
                    // image-only tag.
                    Fragment existingImage = mainActivity.getSupportFragmentManager().findFragmentByTag("TAG_IMAGE_ONLY_APP_MESSAGING");
                    ImageMessagingDialogFragment imageMessagingDialogFragment = existingImage instanceof ImageMessagingDialogFragment ? (ImageMessagingDialogFragment) existingImage : null;
                    if (imageMessagingDialogFragment != null) {
                        imageMessagingDialogFragment.dismiss();
                    }
                    String messageBody2 = MainActivity.MessageExtractor.getMessageBody(inAppMessage);
                    // Only an ImageOnlyMessage supplies a bitmap; any other message class leaves
                    // the bitmap null in the parameters.
                    if (inAppMessage instanceof ImageOnlyMessage) {
                        bitmap = ((ImageOnlyMessage) inAppMessage).getImageData().getBitmapData();
                    }
                    String messageText3 = MainActivity.MessageExtractor.getMessageText(inAppMessage, false);
                    ImageMessagingDialogFragment imageMessagingDialogFragment2 = new ImageMessagingDialogFragment();
                    imageMessagingDialogFragment2.setCancelable(true);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("KEY_DATA", new ImageMessagingDialogFragment.Param(messageBody2, bitmap, messageText3));
                    imageMessagingDialogFragment2.setArguments(bundle2);
                    imageMessagingDialogFragment2.show(mainActivity.getSupportFragmentManager(), "TAG_IMAGE_ONLY_APP_MESSAGING");
                    break;
                }
                case BANNER: {
                    int bannerRequestCode = TopBannerMessagingDialogFragment.DEFAULT_REQUEST_CODE;
                    Fragment existingBanner = mainActivity.getSupportFragmentManager().findFragmentByTag("TAG_TOP_BANNER_APP_MESSAGING");
                    TopBannerMessagingDialogFragment topBannerMessagingDialogFragment = existingBanner instanceof TopBannerMessagingDialogFragment ? (TopBannerMessagingDialogFragment) existingBanner : null;
                    if (topBannerMessagingDialogFragment != null) {
                        topBannerMessagingDialogFragment.dismiss();
                    }
                    String messageCampaignName2 = MainActivity.MessageExtractor.getMessageCampaignName(inAppMessage);
                    String messageTitle2 = MainActivity.MessageExtractor.getMessageTitle(inAppMessage);
                    String messageBody3 = MainActivity.MessageExtractor.getMessageBody(inAppMessage);
                    // The background color is read from a ModalMessage or a BannerMessage, and is
                    // null for any other message class.
                    String backgroundColor = inAppMessage instanceof ModalMessage ? ((ModalMessage) inAppMessage).getBackgroundHexColor() : inAppMessage instanceof BannerMessage ? ((BannerMessage) inAppMessage).getBackgroundHexColor() : null;
                    String messageCampaignId = MainActivity.MessageExtractor.getMessageCampaignId(inAppMessage);
                    String messageImageUrl = MainActivity.MessageExtractor.getMessageImageUrl(inAppMessage);
                    // Button text comes only from a ModalMessage action. For a BannerMessage, or a
                    // modal whose action, button or text is missing, buttonText stays null, and
                    // unlike the card no default label is substituted.
                    if (inAppMessage instanceof ModalMessage) {
                        Action bannerAction = ((ModalMessage) inAppMessage).getAction();
                        Button bannerButton;
                        Text bannerText;
                        if (bannerAction != null && (bannerButton = bannerAction.getButton()) != null && (bannerText = bannerButton.getText()) != null) {
                            buttonText = bannerText.getText();
                        }
                    } else {
                        buttonText = null;
                    }
                    String messageActionUrl = MainActivity.MessageExtractor.getMessageActionUrl(inAppMessage);
                    String messageText4 = MainActivity.MessageExtractor.getMessageText(inAppMessage, false);
                    TopBannerMessagingDialogFragment topBannerMessagingDialogFragment2 = new TopBannerMessagingDialogFragment();
                    topBannerMessagingDialogFragment2.setCancelable(true);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("KEY_DATA", new TopBannerMessagingDialogFragment.BannerMessageParams(messageCampaignName2, messageBody3, messageTitle2, backgroundColor, messageCampaignId, messageImageUrl, buttonText, messageActionUrl, messageText4));
                    topBannerMessagingDialogFragment2.setArguments(bundle3);
                    topBannerMessagingDialogFragment2.show(mainActivity.getSupportFragmentManager(), "TAG_TOP_BANNER_APP_MESSAGING");
                    break;
                }
                case MODAL: {
                    int modalRequestCode = ModalMessagingDialogFragment.DEFAULT_REQUEST_CODE;
                    // Uses the same dismiss-then-show pattern under the modal tag, so a newer
                    // modal message replaces one already showing.
                    Fragment existingModal = mainActivity.getSupportFragmentManager().findFragmentByTag("TAG_MODAL_APP_MESSAGING");
                    ModalMessagingDialogFragment modalMessagingDialogFragment = existingModal instanceof ModalMessagingDialogFragment ? (ModalMessagingDialogFragment) existingModal : null;
                    if (modalMessagingDialogFragment != null) {
                        modalMessagingDialogFragment.dismiss();
                    }
                    String messageCampaignName3 = MainActivity.MessageExtractor.getMessageCampaignName(inAppMessage);
                    String messageTitle3 = MainActivity.MessageExtractor.getMessageTitle(inAppMessage);
                    String messageBody4 = MainActivity.MessageExtractor.getMessageBody(inAppMessage);
                    // The background color, button text and action URL follow the same rules as
                    // the banner case, so a missing modal button also passes null.
                    String backgroundColor2 = inAppMessage instanceof ModalMessage ? ((ModalMessage) inAppMessage).getBackgroundHexColor() : inAppMessage instanceof BannerMessage ? ((BannerMessage) inAppMessage).getBackgroundHexColor() : null;
                    String messageCampaignId2 = MainActivity.MessageExtractor.getMessageCampaignId(inAppMessage);
                    String messageImageUrl2 = MainActivity.MessageExtractor.getMessageImageUrl(inAppMessage);
                    if (inAppMessage instanceof ModalMessage) {
                        Action modalAction = ((ModalMessage) inAppMessage).getAction();
                        Button modalButton;
                        Text modalText;
                        if (modalAction != null && (modalButton = modalAction.getButton()) != null && (modalText = modalButton.getText()) != null) {
                            buttonText = modalText.getText();
                        }
                    } else {
                        buttonText = null;
                    }
                    String messageActionUrl2 = MainActivity.MessageExtractor.getMessageActionUrl(inAppMessage);
                    String messageText5 = MainActivity.MessageExtractor.getMessageText(inAppMessage, false);
                    ModalMessagingDialogFragment modalMessagingDialogFragment2 = new ModalMessagingDialogFragment();
                    // Like the card, the modal dialog cannot be dismissed by a back press or an
                    // outside touch.
                    modalMessagingDialogFragment2.setCancelable(false);
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("KEY_DATA", new ModalMessagingDialogFragment.ModalMessagingParam(messageCampaignName3, messageBody4, messageTitle3, backgroundColor2, messageCampaignId2, messageImageUrl2, buttonText, messageActionUrl2, messageText5));
                    modalMessagingDialogFragment2.setArguments(bundle4);
                    modalMessagingDialogFragment2.show(mainActivity.getSupportFragmentManager(), "TAG_MODAL_APP_MESSAGING");
                    break;
                }
                default:
                    break;
            }
            // Reported once per accepted message, after whichever case ran, including the default
            // case where no dialog was built.
            callbacks.impressionDetected();
            // Turning the flag off makes the check at the top reject every later message until the
            // flag is set to true again. As a result, at most one message is shown per enabled
            // period.
            mainActivity.getSplashViewModel().settings.setInAppMessageEnabled(false);
        }
    }

    /**
     * Kinds 3 and 4 (Marketing Cloud registration and push token) are
     * infra.MarketingCloudReadyListener's. Every other kind forwards captured as a
     * RemoteMessage.
     */
    @Override
    public final void ready(MarketingCloudSdk sdk) {
        int dispatchKind = this.kind;
        Object obj = this.captured;
        // The switch has only a default branch, so within this class the kind value does not
        // change what happens.
        switch (dispatchKind) {
            default: {
                // The cast requires captured to be a RemoteMessage, and the null check that
                // follows rejects a null message before the SDK sees it.
                RemoteMessage remoteMessage = (RemoteMessage) obj;
                int defaultIndex = SyvarelMessagingService.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(remoteMessage, "$message");
                Intrinsics.checkNotNullParameter(sdk, "sdk");
                // Runs inside the SDK's ready callback, so the push message manager is only used
                // after Marketing Cloud has finished initializing.
                sdk.getPushMessageManager().handleMessage(remoteMessage);
                return;
            }
        }
    }
}
