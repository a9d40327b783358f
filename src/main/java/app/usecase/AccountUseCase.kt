package app.usecase

/** The order menu's and the takeout web screens' name for the online-order use case. */
typealias AccountUseCase = ik.OrderlyRepository
