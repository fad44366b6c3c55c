/*
 * Likes the owning message: marks its request state 1, adds one to the local like count so the
 * card updates at once, and sends state 1 through the network manager.
 */
package unnamed;

class MessageAcceptAction implements Action {

    final MessageItem owner;

    MessageAcceptAction(MessageItem owner2) {
        owner = owner2;
    }

    public void execute() {
        MessageItem.getMessage(owner).setRequestState((short) 1);
        MessageItem.getMessage(owner).setLikeCount((short) (MessageItem.getMessage(owner).getLikeCount() + 1));
        NetworkManager.getInstance().likePost(MessageItem.getMessage(owner).getId(), (short) 1);
    }
}
