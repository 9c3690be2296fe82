package net.minecraft;

/** Stand-in for the game's item stack: item, count and damage. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_7963() {
        return item.getMaxDamage() > 0;
    }

    public boolean method_7986() {
        return method_7963() && damage > 0;
    }

    public int method_7919() {
        return damage;
    }

    /**
     * Any value is stored unclamped, while the game clamps damage to between zero and the maximum.
     */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    public int method_7936() {
        return item.getMaxDamage();
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
