/*
 * Starts the application once and walks one device through separate transactions. It inserts the
 * device with two protocols and two accounts, activates them through merge, grants a user and a
 * user group to one account, prints the derived totals and JSON, and last prints the validation
 * errors for an empty device. Each step is its own TransactionTemplate call, so objects from an
 * earlier step are detached there.
 */
package com.teltevik.baoleiji.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltevik.baoleiji.server.domain.Devaccount;
import com.teltevik.baoleiji.server.domain.Device;
import com.teltevik.baoleiji.server.domain.ProtocalDefine;
import com.teltevik.baoleiji.server.domain.User;
import com.teltevik.baoleiji.server.domain.Usergroupmembers;

import java.util.Optional;

import javax.persistence.EntityManager;
import javax.validation.ConstraintViolationException;

import org.springframework.boot.Banner;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The example plays the calling server: it enables JPA auditing, names the acting login, and
 * stores, links, loads and validates the entities on the embedded H2 database.
 */
@SpringBootApplication
@EnableJpaAuditing
public class Example {

    @Bean
    public AuditorAware<String> auditorAware() {
        // Every insert and update in the example is audited as "admin", and the tests expect this
        // login in createdBy and lastModifiedBy.
        return () -> Optional.of("admin");
    }

    public static void main(String[] args) throws Exception {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(Example.class)
                .bannerMode(Banner.Mode.OFF).logStartupInfo(false).properties("logging.level.root=warn").run(args)) {
            EntityManager em = context.getBean(EntityManager.class);
            TransactionTemplate tx = context.getBean(TransactionTemplate.class);
            ObjectMapper json = context.getBean(ObjectMapper.class);

            Device device = new Device();
            device.setHostIp("192.0.2.10");
            device.setDevName("web-01");
            // Each pair is a protocol name and its port. The loop gives the device one
            // ProtocalDefine and one Devaccount per protocol, each linked back to the device,
            // named "root" for ssh and "administrator" otherwise.
            for (String[] p : new String[][] { { "ssh", "22" }, { "rdp", "3389" } }) {
                ProtocalDefine define = new ProtocalDefine();
                define.setProtocalName(p[0]);
                define.setPort(Integer.valueOf(p[1]));
                define.setDevice(device);
                device.getProtocalDefines().add(define);
                Devaccount account = new Devaccount().protocol(p[0]).device(device);
                account.setAccName(p[0].equals("ssh") ? "root" : "administrator");
                account.setLoginType("password");
                account.setAccPassword("s3cret-" + p[0]);
                device.getDevaccounts().add(account);
            }
            // Persisting only the device stores its definitions and accounts as well, as
            // DomainModelTest expects of a device.
            tx.executeWithoutResult(s -> em.persist(device));

            // The business codes were filled in right after the insert; this update activates.
            device.getDevaccounts().forEach(a -> a.actived(true));
            // The device has been detached since the first transaction ended, so its changes go
            // through merge and not through dirty checking.
            tx.executeWithoutResult(s -> em.merge(device.actived(true)));

            tx.executeWithoutResult(s -> {
                User user = new User();
                user.setUserId("zhangsan");
                em.persist(user);
                Usergroupmembers group = new Usergroupmembers();
                group.setGroupCode("ops");
                em.persist(group);
                // The device is found again so that the account is managed and its changed sets
                // are written at commit. The user and the group are persisted first so they have
                // ids to link. The set's iteration order decides which account gets the grants.
                Devaccount account = em.find(Device.class, device.getId()).getDevaccounts().iterator().next();
                account.getUsers().add(user);
                account.getUserGroups().add(group);
            });

            tx.executeWithoutResult(s -> {
                Device loaded = em.find(Device.class, device.getId());
                System.out.println("devId: " + loaded.getDevId());
                System.out.println("totals: accounts=" + loaded.getTotalDevaccounts() + ", users="
                        + loaded.getTotalUsers() + ", user groups=" + loaded.getTotalUsergroups());
                System.out.println("protocols: " + loaded.getProtocalList());
                try {
                    System.out.println("json: " + json.writeValueAsString(loaded));
                } catch (Exception e) {
                    // writeValueAsString throws a checked exception, which the lambda cannot pass
                    // on.
                    throw new IllegalStateException(e);
                }
            });

            try {
                // An empty Device fails bean validation at persist. The exception leaves the
                // transaction template, and each violation is printed.
                tx.executeWithoutResult(s -> em.persist(new Device()));
            } catch (ConstraintViolationException e) {
                e.getConstraintViolations().forEach(v -> System.out.println(
                        "validation error: " + v.getPropertyPath() + " " + v.getMessage()));
            }
        }
    }
}
