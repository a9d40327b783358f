package app.webview

/** 何もしない (String) -> Unit */
private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
