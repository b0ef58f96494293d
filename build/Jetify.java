// Rewrites libraries built on the old Android support library to AndroidX, as the Android Gradle plugin
// does with android.enableJetifier=true, using Jetifier's processor (its default support -> AndroidX map).
// Run by build/android-res.sh with Jetifier's class path (JDK single-file launch):
//   java -cp <jetifier-processor and its deps> build/Jetify.java IN OUT [IN OUT ...]
// IN is a jar or an AAR; OUT gets the rewritten copy (classes, manifest and resource XML).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    @SuppressWarnings("deprecation")  // createProcessor3: the form without a timestamps policy
    public static void main(String[] args) {
        if (args.length == 0 || args.length % 2 != 0) {
            System.err.println("usage: Jetify IN OUT [IN OUT ...]");
            System.exit(2);
        }
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i < args.length; i += 2) {
            File out = new File(args[i + 1]);
            out.getAbsoluteFile().getParentFile().mkdirs();
            files.add(new FileMapping(new File(args[i]), out));
        }
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
        processor.transform2(files, true, false);
    }
}
