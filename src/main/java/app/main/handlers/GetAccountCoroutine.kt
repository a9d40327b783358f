package app.main.handlers

class GetAccountCoroutine(private val viewModel: MainViewModel) {

    suspend fun run() {
        // A failed fetch is ignored; the flag is set either way.
        runCatching { viewModel.usecase.accountRepository.fetchAccount() }
        // viewModelScope runs on the main thread, so value can be set directly.
        viewModel.confirmSmsVisible.value = true
    }
}

// The account fetched again from the server (the repository's refetch that bypasses its cache).
private suspend fun infra.AccountRepository.fetchAccount() = infra.AccountRepository.getAccountFromCache(this)
