package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's vertex consumer provider. */
public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** Stand-in for the immediate provider: counts the vertices given to each layer, keeps their positions and the text drawn through it. */
    class class_4598 implements class_4597 {
        public final Map<String, Integer> vertices = new LinkedHashMap<>();
        public final List<float[]> positions = new ArrayList<>();
        public final List<String> text = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return (x, y, z) -> {
                vertices.merge(layer.toString(), 1, Integer::sum);
                positions.add(new float[] {x, y, z});
                return layerConsumer(layer);
            };
        }

        private class_4588 layerConsumer(class_1921 layer) {
            return method_73477(layer);
        }

        public void method_22994(class_1921 layer) {
        }
    }
}
