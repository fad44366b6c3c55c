/*
 * Undoes a like: sets request state 2, takes one from the local like count, and sends state 2
 * through the network manager.
 */
package unnamed;

class MessageRejectAction implements Action {

    final MessageItem owner;

    MessageRejectAction(MessageItem owner2) {
        owner = owner2;
    }

    public void execute() {
        MessageItem.getMessage(owner).setRequestState((short) 2);
        MessageItem.getMessage(owner).setLikeCount((short) (MessageItem.getMessage(owner).getLikeCount() - 1));
        NetworkManager.getInstance().likePost(MessageItem.getMessage(owner).getId(), (short) 2);
    }
}
