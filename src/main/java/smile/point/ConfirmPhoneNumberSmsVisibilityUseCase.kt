package smile.point

/** The name the main and home view models use for [ConfirmPhoneNumberSMSVisibilityUseCase]. */
typealias ConfirmPhoneNumberSmsVisibilityUseCase = ConfirmPhoneNumberSMSVisibilityUseCase
