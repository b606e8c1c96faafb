package core.house.base.support.bus;

import java.util.AbstractMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Map.Entry<String, Object>> bus = PublishSubject.<Map.Entry<String, Object>>create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(String key, Object value) {
        bus.onNext(new AbstractMap.SimpleImmutableEntry<>(key, value));
    }

    /**
     * The values posted under the key that are of the type.
     */
    public <T> Observable<T> toObservable(String key, Class<T> type) {
        return bus.filter(e -> key.equals(e.getKey()) && type.isInstance(e.getValue())).map(e -> type.cast(e.getValue()));
    }
}
