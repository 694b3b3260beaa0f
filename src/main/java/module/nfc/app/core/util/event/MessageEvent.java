/*
 * Plain event object carrying one integer type, set in the constructor.
 */
package module.nfc.app.core.util.event;

/**
 * EventBus 消息，type 3 表示门禁卡有变化。
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
