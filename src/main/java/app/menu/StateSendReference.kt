package app.menu

import kotlinx.coroutines.channels.ProducerScope

// Forwards each scaffold state into the producing channel.
internal fun ProducerScope<GetScaffoldStateResult>.scaffoldStateSender(): suspend (GetScaffoldStateResult) -> Unit =
    this::send
