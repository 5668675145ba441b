// Ball Stickers replacement.
package handyfon.ball_stickers.item;

public class StickerBoxItem extends net.minecraft.class_1792 {}
