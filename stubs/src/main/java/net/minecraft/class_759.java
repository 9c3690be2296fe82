package net.minecraft;

/** Stand-in for the game's held item renderer (mixin target); nothing is rendered here. */
public class class_759 {
    public void renderHandsWithItems(float tickProgress, class_4587 matrices, class_4597.class_4598 consumers, class_746 player, int light) {
    }
}
