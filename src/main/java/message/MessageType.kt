package message

/**
 * Kind of a short message shown by [base.Messenger]; it picks the message's colours.
 */
enum class MessageType {
    Success,
    Error,
}
