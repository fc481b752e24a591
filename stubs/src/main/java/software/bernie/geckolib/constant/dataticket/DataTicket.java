// Stand-in for GeckoLib's DataTicket: a typed key for render-state data.
package software.bernie.geckolib.constant.dataticket;

public record DataTicket<T>(String id, Class<T> type) {
    public static <T> DataTicket<T> create(String id, Class<T> type) {
        return new DataTicket<>(id, type);
    }
}
