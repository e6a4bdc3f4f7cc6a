// Stand-in for the Fabric and NeoForge loaders: applies the mod's mixins, starts it and opens Iris's screen.
package host;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import com.google.gson.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Host extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
    private static final ClassLoader APP = Host.class.getClassLoader();
    private static final URL ROOT = Host.class.getProtectionDomain().getCodeSource().getLocation();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    private record Key(String name) implements IPropertyKey {
    }

    public static void main(String[] args) throws Exception {
        boolean fabric = args[0].equals("fabric");
        String meta = new String(read(APP.getResource(fabric ? "fabric.mod.json" : "META-INF/neoforge.mods.toml")));
        String entrypoint;
        String config;
        if (fabric) {
            JsonObject json = new JsonParser().parse(meta).getAsJsonObject();
            // Uses only the first client entrypoint and the first mixin config, where Fabric
            // Loader runs every client entrypoint and applies every listed config.
            entrypoint = json.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            config = json.getAsJsonArray("mixins").get(0).getAsString();
        } else {
            Map<String, String> toml = new HashMap<>();
            // Reads only quoted key = value pairs into one flat map, so a key repeated in a later
            // table replaces the first. NeoForge parses full TOML, keeping its tables apart.
            Matcher line = Pattern.compile("(\\w+) *= *\"(.*)\"").matcher(meta);
            while (line.find()) {
                toml.put(line.group(1), line.group(2));
            }
            config = toml.get("config");
            entrypoint = modClass(toml.get("modId"));
        }
        System.setProperty("mixin.service", Host.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // The game's classes, those beside this one, pass through Mixin's transformer.
        ClassLoader game = new ClassLoader(APP) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                URL url = findLoadedClass(name) == null ? getResource(name.replace('.', '/') + ".class") : null;
                if (url == null || !url.toString().startsWith(ROOT.toString())) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes = transformer.transformClassBytes(name, name, read(url));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        game.loadClass(Host.class.getName()).getMethod("run", boolean.class, String.class, String[].class).invoke(null, fabric, entrypoint, args);
    }

    // As NeoForge does: the class among the mod's whose @Mod names the mod id.
    private static String modClass(String modId) throws Exception {
        try (Stream<Path> files = Files.walk(Path.of(ROOT.toURI()))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                        .anyMatch(mod -> mod.desc.equals("Lnet/neoforged/fml/common/Mod;") && mod.values.contains(modId))) {
                    return node.name.replace('/', '.');
                }
            }
        }
        throw new ClassNotFoundException(modId);
    }

    // Runs in the game's class loader.
    public static void run(boolean fabric, String entrypoint, String[] args) throws Exception {
        Minecraft minecraft = new Minecraft(new File(args[1]));
        Class<?> mod = Class.forName(entrypoint);
        if (fabric) {
            ((ClientModInitializer) mod.getConstructor().newInstance()).onInitializeClient();
        } else {
            // Builds the mod with a new, empty bus and finds only a constructor taking IEventBus
            // alone; NeoForge can also hand the mod its ModContainer and Dist.
            mod.getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
        }
        ShaderPackScreen screen = new ShaderPackScreen();
        open(screen, minecraft, fabric);
        for (int i = 2; i < args.length; i++) {
            ((EditBox) screen.children().get(0)).setValue(args[i]);
            System.out.println("typed \"" + args[i] + "\": " + screen.getShaderPackList());
        }
        System.out.println("re-init");
        open(screen, minecraft, fabric);
    }

    private static void open(ShaderPackScreen screen, Minecraft minecraft, boolean fabric) {
        screen.init(minecraft, 400, 300);
        if (fabric) {
            ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, screen, 400, 300);
        } else {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
        System.out.println(screen.children());
        System.out.println(screen.getShaderPackList());
    }

    private static byte[] read(URL url) {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformer = factory.createTransformer();
        }
        super.offer(internal);
    }

    @Override
    public String getName() {
        return "Host";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return null;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return APP.getResourceAsStream(name);
    }

    @Override
    public ClassNode getClassNode(String name) throws IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return getProperty(key, defaultValue);
    }
}
