/*
 * A NameServiceDescriptor whose three methods all return null, so it supplies no name service,
 * provider name or type.
 */
package app.net.dns;

import sun.net.spi.nameservice.NameService;
import sun.net.spi.nameservice.NameServiceDescriptor;

public final class DnsServiceDescriptor implements NameServiceDescriptor {
    @Override
    public final NameService createNameService() {
        return null;
    }

    @Override
    public final String getProviderName() {
        return null;
    }

    @Override
    public final String getType() {
        return null;
    }
}
