package tutorial;

import javax.inject.Provider;

/**
 * Provider of NotificationSettingViewModel, which takes nothing: one shared instance of it
 * (Holder.INSTANCE) serves every view-model factory that lists the notification-setting screen.
 */
public final class ViewModelSupport implements Provider<NotificationSettingViewModel> {

    @Override
    public NotificationSettingViewModel get() {
        return new NotificationSettingViewModel();
    }

    public static final class Holder {
        public static final ViewModelSupport INSTANCE = new ViewModelSupport();
    }
}
