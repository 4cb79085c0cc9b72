// Stand-in for Minecraft's InteractionResultHolder: the result of an interaction; only what this mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    /**
     * The object is dropped here, unlike Minecraft, which keeps it for getObject.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
    }

    public static <T> InteractionResultHolder<T> success(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    public static <T> InteractionResultHolder<T> fail(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(InteractionResult.sidedSuccess(isClientSide), object);
    }

    public InteractionResult getResult() {
        return result;
    }
}
